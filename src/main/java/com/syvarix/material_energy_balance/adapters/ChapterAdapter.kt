/*
 * Shows a list of chapter Product entries in a RecyclerView, one inflated item row each, with only
 * the unit title filled in. Callers set onItemClick to hear taps and call updateList to swap in a
 * new list, which redraws every row.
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
import com.syvarix.material_energy_balance.model.chapter.Product

class ChapterAdapter(internal var context: Context, internal var chapters: ArrayList<Product>) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    /**
     * While left null, taps are ignored; it can be set at any time, since each click reads it when
     * the tap happens.
     */
    var onItemClick: ((Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item, parent, false)
        return ChapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.title.text = chapters[position].unitTitle
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    /**
     * Keeps the passed list by reference rather than copying it, and notifyDataSetChanged rebinds
     * every row because no per-item difference is worked out.
     */
    fun updateList(list: ArrayList<Product>) {
        chapters = list
        notifyDataSetChanged()
    }

    inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var title: TextView
        internal var description: TextView
        internal var image: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            description = itemView.findViewById(R.id.description)
            image = itemView.findViewById(R.id.image)
            // adapterPosition is read at click time, so the current list is used even after
            // updateList; it is NO_POSITION (-1) while a layout change is pending, and such a
            // tap does nothing.
            itemView.setOnClickListener { chapters.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) } }
        }
    }
}
