/*
 * Shows a vertical menu of events in which the row at currentFocus is highlighted with a play icon
 * and its own background, while the row holding D-pad focus takes a third color.
 * setCurrentFocusMenu moves the highlight by rebinding the old and new rows. If
 * setCanChangeFocus(true) was called, that rebind also moves focus to the new row after a short
 * delay. Clicks and focus gains go out through onItemClick and onItemFocus.
 */
package com.example.p7v7_tablet.adapters

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.model.Event

class VideoEventMenuAdapter(
    private val eventList: List<Event>,
    private val focusIndex: Int
) :
    RecyclerView.Adapter<VideoEventMenuAdapter.ViewHolder>() {

    private var currentFocus: Int = focusIndex // The given event is highlighted first
    /**
     * When set before rows bind, left and right D-pad presses from each row go to this view's id;
     * rows bound while it is null keep whatever targets their view already had.
     */
    var rightFocusView: View? = null

    var onItemClick: ((Event, Int) -> Unit)? = null
    var onItemFocus: ((Event, Int) -> Unit)? = null

    /**
     * Gates the delayed requestFocus in bind; it starts false, so the first binds highlight a row
     * without moving focus.
     */
    private var canChangeFocus: Boolean = false

    /**
     * Changes the highlight index without notifying, so rows already on screen keep their look
     * until they are rebound.
     */
    fun setCurrentFocus(index: Int) {
        currentFocus = index
    }

    /**
     * Notifies the old index and then the new one, so both rows rebind: going from 2 to 5 clears
     * row 2's icon and highlights row 5.
     */
    fun setCurrentFocusMenu(index: Int) {
        val tempFocus = currentFocus
        currentFocus = index
        notifyItemChanged(tempFocus)
        notifyItemChanged(currentFocus)
    }

    fun setCanChangeFocus(state: Boolean) {
        canChangeFocus = state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_menu_event, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = eventList[position]
        holder.bind(event, position)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        fun bind(event: Event, position: Int) {
            // Ids are position plus 1000, so the nextFocus ids below name rows by position, and
            // they stay apart from the pack menu's 2000-based ids while there are fewer than 1000
            // events.
            itemView.id = position + 1000
            itemView.isFocusable = true

            tvTitle.text = event.title

            if (rightFocusView != null) {
                itemView.nextFocusRightId = rightFocusView?.id!!
                itemView.nextFocusLeftId = rightFocusView?.id!!
            }

            if (position == eventList.lastIndex) {
                // Self-target stops D-pad down at the last row and, below, up at the first; a
                // recycled view drops the target it had for another row.
                itemView.nextFocusDownId = itemView.id
            } else {
                itemView.nextFocusDownId = View.NO_ID
            }

            if (position == 0) {
                itemView.nextFocusUpId = itemView.id
            } else {
                itemView.nextFocusUpId = View.NO_ID
            }

            if (currentFocus == position) {
                ivPlay.visibility = View.VISIBLE
                itemView.setBackgroundColor(Color.parseColor("#979797"))

                // The 100 ms delay lets the rebind finish before focus moves; it fires only while
                // canChangeFocus is true, and only if the view still shows this row by then.
                if (canChangeFocus) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.postDelayed({
                        if (bindingAdapterPosition == position) itemView.requestFocus()
                    }, 100)
                }

            } else {
                ivPlay.visibility = View.INVISIBLE
                itemView.setBackgroundColor(Color.parseColor("#676571"))
            }

            itemView.setOnClickListener {
                onItemClick?.invoke(event, position)
            }

            itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    itemView.setBackgroundColor(Color.parseColor("#FF24A3FF"))
                    // The callback gets currentFocus, the highlighted index, not this row's
                    // position: focusing row 3 while row 1 is highlighted passes the event at 3
                    // with index 1.
                    onItemFocus?.invoke(event, currentFocus)

                } else {
                    // On losing focus the row goes back to the highlight color or the default
                    // color, depending on whether it is still the highlighted row.
                    if (currentFocus == position) {
                        itemView.setBackgroundColor(Color.parseColor("#979797"))
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#676571"))
                    }
                }
            }

        }

    }


}
