package com.example.p7v7_tablet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.model.ParentPack
import com.squareup.picasso.Picasso

/**
 * Horizontal row of parent packs; the item at focusIndex takes focus and the scale-in animation
 * when it is first bound, and firing onItemFocus for it then.
 */
class ParentPackAdapter(
    private val parentPackList: List<ParentPack>,
    private var focusIndex: Int
    ) :
    RecyclerView.Adapter<ParentPackAdapter.ViewHolder>() {

    var onItemClick: ((ParentPack, Int) -> Unit)? = null
    var onItemFocus: ((ParentPack, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_pack, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return parentPackList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parentPack = parentPackList[position]
        holder.bind(parentPack, position)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivParentPack: ImageView = itemView.findViewById(R.id.ivParentPack)

        fun bind(parentPack: ParentPack, position: Int) {
            // A fresh id on every bind, so a recycled view gets a new id; the self-referencing
            // focus ids below must be set after this line.
            itemView.id = View.generateViewId()
            itemView.isFocusable = true
            // A recycled view drops the listener of the pack it showed before focus is asked.
            itemView.onFocusChangeListener = null

            if (position == focusIndex) {
                // Runs once, so scrolling it back into view later leaves focus where it is.
                focusIndex = RecyclerView.NO_POSITION
                itemView.requestFocus()
                val focusAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
                itemView.startAnimation(focusAnim)
                // Setting fillAfter after start still applies, keeping the view scaled once the
                // animation ends instead of snapping back.
                focusAnim.fillAfter = true
                onItemFocus?.invoke(parentPack, position)
            }

            // Keep focus from leaving the row at either end
            if (position == parentPackList.lastIndex) {
                // Pointing right focus at itself stops D-pad right from leaving the last item.
                itemView.nextFocusRightId = itemView.id
            }

            if (position == 0) {
                itemView.nextFocusLeftId = itemView.id
            }

            itemView.setOnClickListener {
                onItemClick?.invoke(parentPack, position)
            }

            // The listener captures this bind's position, so it is replaced on each bind rather
            // than added.
            itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val focusAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
                    itemView.startAnimation(focusAnim)
                    focusAnim.fillAfter = true
                    onItemFocus?.invoke(parentPack, position)
                } else {
                    val focusAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_out_tv)
                    itemView.startAnimation(focusAnim)
                    focusAnim.fillAfter = true
                }
            }

            // The logo value is appended to the URL path; the placeholder shows until the load
            // finishes or fails.
            Picasso.get()
                .load("https://media-host.example/api/file/get/${parentPack.logo}")
                .placeholder(R.drawable.progress_animation)
                .into(ivParentPack)

        }

    }

}
