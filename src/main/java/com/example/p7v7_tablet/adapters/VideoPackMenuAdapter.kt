/*
 * Shows a vertical menu of packs in which the row at currentFocus is marked with a selection icon
 * and its own background, and the row holding D-pad focus takes a third color. There is no focus
 * callback and no method here that rebinds rows, so after setCurrentFocus the caller has to notify
 * the adapter itself. A rebind made while canChangeFocus is on also moves focus to the highlighted
 * row.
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
import com.example.p7v7_tablet.model.Pack

class VideoPackMenuAdapter(
    private val packList: List<Pack>,
    private val focusIndex: Int
) :
    RecyclerView.Adapter<VideoPackMenuAdapter.ViewHolder>() {

    private var currentFocus: Int = focusIndex // position for current highlight pack menu.
    /**
     * When set, this is the target for both left and right D-pad moves from every row bound after
     * it was set.
     */
    var rightFocusView: View? = null

    var onItemClick: ((Pack, Int) -> Unit)? = null
    /**
     * Starts false; only setCanChangeFocus turns on the delayed focus request in bind.
     */
    private var canChangeFocus: Boolean = false

    fun setCurrentFocus(index: Int) {
        currentFocus = index
    }

    fun setCanChangeFocus(state: Boolean) {
        canChangeFocus = state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_menu_pack, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return packList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pack = packList[position]
        holder.bind(pack, position)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)


        fun bind(pack: Pack, position: Int) {
            // Offset 2000 gives each row an id derived from its position, which the first and last
            // rows use below as their own up or down target.
            itemView.id = position + 2000
            itemView.isFocusable = true

            tvTitle.text = pack.name

            if (rightFocusView != null) {
                itemView.nextFocusRightId = rightFocusView?.id!!
                itemView.nextFocusLeftId = rightFocusView?.id!!
            }

            // A self-target on the last row stops D-pad down there, and on the first row it stops
            // up; other rows are reset to NO_ID because views are recycled.
            if (position == packList.lastIndex) {
                itemView.nextFocusDownId = itemView.id
            } else {
                itemView.nextFocusDownId = View.NO_ID
            }

            if (position == 0) {
                itemView.nextFocusUpId = itemView.id
            } else {
                itemView.nextFocusUpId = View.NO_ID
            }

            if (position == currentFocus) {
                ivSelected.visibility = View.VISIBLE
                itemView.setBackgroundColor(Color.parseColor("#383838"))

                // Delayed focus request happens only while canChangeFocus is set, after the rebind
                // settles, and only if the view still shows this pack by then.
                if (canChangeFocus) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.postDelayed({
                        if (bindingAdapterPosition == position) itemView.requestFocus()
                    }, 100)
                }

            } else {
                ivSelected.visibility = View.INVISIBLE
                itemView.setBackgroundColor(Color.parseColor("#676571"))
            }

            itemView.setOnClickListener {
                onItemClick?.invoke(pack, position)
            }

            // On gaining focus the row always takes "#FF24A3FF"; on losing it, the highlighted row
            // takes "#979797" and the others take "#676571".
            itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    itemView.setBackgroundColor(Color.parseColor("#FF24A3FF"))
                } else {
                    if (position == currentFocus) {
                        itemView.setBackgroundColor(Color.parseColor("#979797"))
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#676571"))
                    }
                }
            }

        }

    }
}
