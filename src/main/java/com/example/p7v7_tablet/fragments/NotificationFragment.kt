/*
 * Shows a vertical list of notifications taken from the activity's view model and opens a detail
 * dialog when one is clicked. The view is inflated in onCreateView, and onStart builds the dialog
 * and then starts observing notificationResponse. Each successful response installs a new adapter,
 * whose click callback fills the dialog with the clicked notification's title, description and
 * optional icon and shows it. The dialog and close button must therefore exist before the observer
 * fires, which the order inside onStart ensures.
 */
package com.example.p7v7_tablet.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.NotificationAdapter
import com.example.p7v7_tablet.databinding.FragmentNotificationBinding
import com.squareup.picasso.Picasso

class NotificationFragment : Fragment() {
    private lateinit var binding: FragmentNotificationBinding
    /**
     * Rebuilt on every onStart; the click callback reads this field, so a click shows whichever
     * dialog the latest start created.
     */
    lateinit var dialog: Dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog = Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_notification);
        val window = dialog.window;

        window?.setGravity(Gravity.START);  // Imposta la posizione della finestra di dialogo all'inizio

        window?.setBackgroundDrawableResource(R.drawable.bg_dialog_update);

        // Looked up once per start and captured by the click callback, so the close, show and
        // focus listeners all attach to this same button.
        val btnClose = dialog.findViewById<Button>(R.id.btnClose);

        // Throws ClassCastException if the fragment is hosted by any other activity.
        val mainActivity = activity as MainActivity
        // Registered with the fragment as owner and replaced on each start, so one observer stays
        // until the fragment is destroyed. Unsuccessful responses leave the list as it was.
        mainActivity.viewModel.notificationResponse.removeObservers(this)
        mainActivity.viewModel.notificationResponse.observe(this) { response ->
            if (response.isSuccessful) {
                // The !! assumes a successful response always carries a body; a new adapter per
                // emission replaces the whole list.
                val notificationAdapter = NotificationAdapter(response.body()!!)
                binding.rvNotif.adapter = notificationAdapter
                binding.rvNotif.layoutManager = LinearLayoutManager(
                    binding.rvNotif.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )

                // Each click sets the listeners again on the same dialog and button, replacing the
                // previous ones, because a view keeps one listener of each kind. The dialog is
                // shown first and its texts are filled while it is already visible.
                notificationAdapter.onItemClick = { notification, position ->
                    dialog.show()

                    val title = dialog.findViewById<TextView>(R.id.tvTitle)
                    val description = dialog.findViewById<TextView>(R.id.tvDescription)
                    val icon = dialog.findViewById<ImageView>(R.id.ivNotif)

                    title.text = notification.title
                    description.text = notification.description
                    btnClose.setOnClickListener {
                        dialog.dismiss();
                    }
                    dialog.setOnShowListener {
                        // Gives the close button initial focus, which also triggers its scale-up
                        // below.
                        btnClose.requestFocus()
                    }

                    btnClose.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            // Grows the focused button by 10% over 200 ms; losing focus scales it
                            // back to normal size.
                            view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                        } else {
                            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200)
                        }
                    }

                    if (notification.icon != null) {
                        icon.visibility = View.VISIBLE
                        // The icon value is appended to the base path as a file id; the progress
                        // drawable shows until the image loads.
                        Picasso.get()
                            .load("https://media-host.example/api/file/get/" + notification.icon)
                            .placeholder(R.drawable.progress_animation)
                            .into(icon)
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the text layout
                        // does not shift between notifications.
                        icon.visibility = View.INVISIBLE
                    }
                }
            }
        }

    }
}
