/*
 * Lists topic Product entries in a RecyclerView, one item row each, showing only the topic title.
 * A caller hooks onItemClick to react to a tap and calls updateList to replace the data, after
 * which every row is rebound.
 */
package com.syvarix.material_energy_balance.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvarix.material_energy_balance.R
import com.syvarix.material_energy_balance.model.chapter.unit.Product

class TopicAdapter(internal var context: Context, internal var topics: ArrayList<Product>) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    /**
     * Read at tap time, so setting it after the adapter is attached still works; while null a tap
     * does nothing.
     */
    var onItemClick: ((Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item, parent, false)
        return TopicViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.title.text = topics[position].topicTitle
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * The new list replaces the old reference without a copy; all rows are redrawn since no
     * per-item change is computed.
     */
    fun updateList(list: ArrayList<Product>) {
        topics = list
        notifyDataSetChanged()
    }

    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var title: TextView
        internal var description: TextView
        internal var image: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            description = itemView.findViewById(R.id.description)
            image = itemView.findViewById(R.id.image)
            // The position is looked up when the tap happens, so it follows the list set by
            // updateList; a tap during a pending layout pass gives -1 and does nothing.
            itemView.setOnClickListener { topics.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) } }
        }
    }
}
