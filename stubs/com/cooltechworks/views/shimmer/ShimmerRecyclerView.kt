// Stand-in for the ShimmerRecyclerView library, which no registry here serves: a RecyclerView that
// shows plain grey placeholder rows in place of its adapter until hideShimmerAdapter().
package com.cooltechworks.views.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ShimmerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var realAdapter: Adapter<*>? = null
    private var realLayoutManager: LayoutManager? = null
    private val placeholderAdapter = object : Adapter<ViewHolder>() {
        override fun getItemCount() = 6

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = View(parent.context)
            row.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 120)
            row.setBackgroundColor(0xFFDDDDDD.toInt())
            return object : ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
    }

    fun showShimmerAdapter() {
        if (adapter !== placeholderAdapter) {
            realAdapter = adapter
            realLayoutManager = layoutManager
        }
        layoutManager = LinearLayoutManager(context)
        adapter = placeholderAdapter
    }

    fun hideShimmerAdapter() {
        layoutManager = realLayoutManager
        adapter = realAdapter
    }
}
