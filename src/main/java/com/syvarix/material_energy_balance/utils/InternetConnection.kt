/*
 * Reports whether the device's active network is connected.
 */
package com.syvarix.material_energy_balance.utils

import android.content.Context
import android.net.ConnectivityManager

object InternetConnection {
    /**
     * True when the active network is connected.
     */
    fun checkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, and null == true is false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
