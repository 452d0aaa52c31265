/*
 * Binds a fixed list of packs to logo tiles in a row and reports clicks and focus gains through
 * two optional callbacks that the caller sets. Each bind gives the tile a new view id, so the
 * focus links at the two ends can point back at the tile itself. It then attaches listeners that
 * scale the tile up on focus and down on focus loss. The one-shot focusIndex is shared by every
 * holder through the inner class and is cleared by the first bind that matches it.
 */
package com.example.p7v7_tablet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.model.Pack
import com.squareup.picasso.Picasso

/**
 * Shows packs in a row and gives the item at focusIndex focus and the enlarged look when it is
 * first bound; a focusIndex outside the list leaves nothing focused.
 */
class PackAdapter(
    private val packList: List<Pack>,
    private var focusIndex: Int
    ) : RecyclerView.Adapter<PackAdapter.ViewHolder>() {

    /**
     * Receives the pack and its adapter position on click; while it is null, clicks do nothing.
     */
    var onItemClick: ((Pack, Int) -> Unit)? = null
    /**
     * Receives the pack for the first focus from focusIndex as well as for every later focus gain
     * caught by the listener.
     */
    var onItemFocus: ((Pack, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pack, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = packList.size

    override fun onBindViewHolder(holder: PackAdapter.ViewHolder, position: Int) {
        val pack = packList[position]
        holder.bind(pack, position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPack = itemView.findViewById<ImageView>(R.id.ivPack)
        fun bind(pack: Pack, position: Int) {
            // A new id on each bind gives the nextFocus ids below a value that names this exact
            // tile.
            itemView.id = View.generateViewId()
            itemView.isFocusable = true
            // A recycled view drops the listener of the pack it showed before focus is asked.
            itemView.onFocusChangeListener = null
            if (position == focusIndex) {
                // Runs once, so scrolling it back into view later leaves focus where it is.
                focusIndex = RecyclerView.NO_POSITION
                itemView.requestFocus()
                val scalingAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
                itemView.startAnimation(scalingAnimation)
                // fillAfter keeps the tile enlarged after the animation ends instead of returning
                // to normal size.
                scalingAnimation.fillAfter = true
                onItemFocus?.invoke(pack, position)
            }

            // Pointing right focus at the last tile itself keeps the D-pad from leaving the row at
            // its end.
            if (position == packList.lastIndex) {
                itemView.nextFocusRightId = itemView.id
            }

            // Likewise, left focus on the first tile stays on that tile.
            if (position == 0) {
                itemView.nextFocusLeftId = itemView.id
            }
            itemView.setOnClickListener {
                onItemClick?.invoke(pack, position)
            }

            // A focus gain scales the tile up and reports it, and a loss scales it back down; each
            // result is held by fillAfter.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val scalingAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
                    itemView.startAnimation(scalingAnimation)
                    scalingAnimation.fillAfter = true
                    onItemFocus?.invoke(pack, position)
                }else{
                    val scalingAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_out_tv)
                    itemView.startAnimation(scalingAnimation)
                    scalingAnimation.fillAfter = true
                }
            }

            // The pack's logo value is appended to a fixed file endpoint. Picasso shows the
            // progress placeholder until the image loads and binds the request to ivPack, so a
            // rebind replaces the earlier load.
            val imgUrl = "https://files.example/api/file/get/${pack.logo}";
            Picasso.get().load(imgUrl).placeholder(R.drawable.progress_animation).into(ivPack);
        }
    }
}
