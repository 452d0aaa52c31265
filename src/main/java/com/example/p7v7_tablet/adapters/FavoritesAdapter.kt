/*
 * Lists favorite events by name and passes the tapped event to the click function given at
 * construction. The list starts empty and is replaced as a whole by submitList, which redraws
 * every row.
 */
package com.example.p7v7_tablet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.model.Event

class FavoritesAdapter(
    private val onItemClick: (Event) -> Unit
) : RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {

    private var favorites: List<Event> = listOf()

    /**
     * Keeps a reference to the given list, not a copy. notifyDataSetChanged rebinds every row
     * because no diff is worked out.
     */
    fun submitList(list: List<Event>) {
        favorites = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite, parent, false)
        return ViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(favorites[position])
    }

    override fun getItemCount(): Int = favorites.size

    class ViewHolder(
        itemView: View,
        private val onItemClick: (Event) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView = itemView.findViewById(R.id.favorite_name)

        fun bind(event: Event) {
            nameTextView.text = event.name
            // The listener is set again on every bind, so a recycled row reports the event it now
            // shows.
            itemView.setOnClickListener { onItemClick(event) }
        }
    }
}
