/*
 * Binds a fixed list of events to image tiles in a row and reports clicks and focus gains through
 * two optional callbacks that the caller sets. Each bind gives the tile a new view id, so the
 * focus links at the two ends can point back at the tile itself. It then attaches click and focus
 * listeners that scale the tile up or down. The one-shot focusIndex is shared by every holder
 * through the inner class and is cleared by the first bind that matches it.
 */
package com.example.p7v7_tablet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.model.Event
import com.squareup.picasso.Picasso

/**
 * Shows events in a row and gives the item at focusIndex focus and the enlarged look when it is
 * first bound; a focusIndex outside the list leaves nothing focused.
 */
class EventAdapter(
    private val eventList: List<Event>,
    private var focusIndex: Int
    ) : RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    /**
     * Receives the event and its adapter position when a tile is clicked; while it is null, clicks
     * do nothing.
     */
    var onItemClick: ((Event, Int) -> Unit)? = null
    /**
     * Receives the event for the first focus from focusIndex as well as for every later focus gain
     * caught by the listener.
     */
    var onItemFocus: ((Event, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = eventList.size

    override fun onBindViewHolder(holder: EventAdapter.ViewHolder, position: Int) {
        val event = eventList[position]
        holder.bind(event, position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivEvent = itemView.findViewById<ImageView>(R.id.ivEventLogo)
        fun bind(event: Event, position: Int) {
            // A new id on each bind gives the nextFocus ids below a value that names this exact
            // tile.
            itemView.id = View.generateViewId()
            itemView.isFocusable = true
            // A recycled view drops the listener of the event it showed before focus is asked.
            itemView.onFocusChangeListener = null
            if (position == focusIndex) {
                // Runs once, so scrolling it back into view later leaves focus where it is.
                focusIndex = RecyclerView.NO_POSITION
                itemView.requestFocus()
                val scalingAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
                itemView.startAnimation(scalingAnimation)
                // fillAfter keeps the enlarged scale once the animation ends instead of snapping
                // back to normal size.
                scalingAnimation.fillAfter = true
                onItemFocus?.invoke(event, position)
            }

            // Pointing right focus at the tile itself keeps the D-pad from moving focus out of the
            // row past the last tile.
            if (position == eventList.lastIndex) {
                itemView.nextFocusRightId = itemView.id
            }

            if (position == 0) {
                itemView.nextFocusLeftId = itemView.id
            }
            itemView.setOnClickListener {
                onItemClick?.invoke(event, position)
            }

            // A focus gain scales the tile up and reports it, and a loss scales it back down;
            // fillAfter holds each end state.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val scalingAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
                    itemView.startAnimation(scalingAnimation)
                    scalingAnimation.fillAfter = true
                    onItemFocus?.invoke(event, position)
                }else{
                    val scalingAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_out_tv)
                    itemView.startAnimation(scalingAnimation)
                    scalingAnimation.fillAfter = true
                }
            }

            // The event's icon value is appended to a fixed file endpoint. Picasso shows the
            // progress placeholder until the image loads and binds the request to ivEvent, so a
            // rebind replaces the earlier load.
            val imgUrl = "https://files.example/api/file/get/${event.icon}";
            Picasso.get().load(imgUrl).placeholder(R.drawable.progress_animation).into(ivEvent);
        }
    }
}
