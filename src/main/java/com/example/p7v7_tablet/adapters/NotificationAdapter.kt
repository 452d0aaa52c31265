/*
 * Shows notification titles in a column for D-pad use, colors the focused row in an accent blue
 * and reports clicks to an optional callback. Each bind gives the row a new view id. It then
 * points left and right focus back at the row itself, and also up for the first row and down for
 * the last. Focus can therefore only move between rows and never leaves the list.
 */
package com.example.p7v7_tablet.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.model.Notification

class NotificationAdapter(
    private val notificationList: List<Notification>
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * Receives the notification and its position; while it is null, clicks do nothing.
     */
    var onItemClick: ((Notification, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notif, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = notificationList.size

    override fun onBindViewHolder(holder: NotificationAdapter.ViewHolder, position: Int) {
        val notification = notificationList[position]
        holder.bind(notification, position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vPointer = itemView.findViewById<View>(R.id.vPointer)
        val tvDescriptionNotif = itemView.findViewById<TextView>(R.id.tvDescriptionNotif)
        fun bind(notification: Notification, position: Int) {
            tvDescriptionNotif.text = notification.title
            // A fresh id on each bind lets the focus ids below name this row.
            itemView.id = View.generateViewId()
            itemView.isFocusable = true
            if (position == notificationList.lastIndex) {
                itemView.nextFocusDownId = itemView.id
            }

            if (position == 0) {
                itemView.nextFocusUpId = itemView.id
            }
            // Left and right are set on every row, so horizontal keys never move focus out of the
            // list.
            itemView.nextFocusRightId = itemView.id
            itemView.nextFocusLeftId = itemView.id
            itemView.setOnClickListener {
                onItemClick?.invoke(notification, position)
            }

            // A focus gain colors both the pointer bar and the text in the accent color; a loss
            // turns both back to white.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    vPointer.setBackgroundColor(Color.parseColor("#24A3FF"))
                    tvDescriptionNotif.setTextColor(Color.parseColor("#24A3FF"))
                }else{
                    vPointer.setBackgroundColor(Color.WHITE)
                    tvDescriptionNotif.setTextColor(Color.WHITE)
                }
            }
        }
    }
}
