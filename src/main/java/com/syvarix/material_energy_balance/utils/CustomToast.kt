/*
 * Builds a long toast around a plain TextView so that a message can carry an icon; TopicActivity
 * uses it for the offline warning.
 */
package com.syvarix.material_energy_balance.utils

import android.content.Context
import android.widget.TextView
import android.widget.Toast

object CustomToast {
    /**
     * Shows text in a long toast with the icon drawn at its start.
     */
    fun showToast(context: Context, text: String, icon: Int) {
        val view = TextView(context)
        view.text = text
        // The icon takes the left slot; 0 leaves the top, right and bottom slots empty.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        view.compoundDrawablePadding = 16
        // Padding and drawable padding are raw pixels, not dp.
        view.setPadding(24, 16, 24, 16)
        view.setBackgroundColor(0xEE333333.toInt())
        view.setTextColor(0xFFFFFFFF.toInt())
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.show()
    }
}
