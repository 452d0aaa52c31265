/*
 * Shows the pack menu as a vertical RecyclerView whose adapter is rebuilt each time the activity's
 * pack response emits a successful value. Selection state lives on MainActivity: the last pack and
 * event positions, the event menu adapter, and the pack adapter reference, which each new adapter
 * replaces. Tapping a pack fetches its events, resets event focus to the first item, and moves
 * pack focus to the tapped row.
 */
package com.example.p7v7_tablet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.VideoPackMenuAdapter
import com.example.p7v7_tablet.databinding.FragmentVideoPackMenuBinding

class VideoPackMenuFragment : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentVideoPackMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoPackMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observing in onStart with this fragment as owner; each start replaces the observer of the
     * one before while the fragment stays alive.
     */
    override fun onStart() {
        super.onStart()
        val activity = (activity as MainActivity)
        activity.viewModel.packResponse.removeObservers(this)
        activity.viewModel.packResponse.observe(this) { response ->
            if (response.isSuccessful) {


                // Unsuccessful responses leave the current list untouched. A successful response
                // with a null body throws at the !! here. The adapter starts with focus on the
                // activity's remembered pack position.
                val videoMenuPackAdapter = VideoPackMenuAdapter(response.body()!!, activity.lastSelectedPackPosition)
                
                // The click calls notifyDataSetChanged on activity.videoPackMenuAdapter, which is
                // this adapter once the assignment below has run.
                videoMenuPackAdapter.onItemClick = { item, position ->
                    activity.fetchEvent(item._id)
                    activity.lastSelectedEventPosition = 0
                    activity.videoEventMenuAdapter.setCurrentFocus(0)
                    activity.videoEventMenuAdapter.setCanChangeFocus(true)
                    activity.lastSelectedPackPosition = position
                    activity.videoPackMenuAdapter.setCurrentFocus(position)
                    activity.videoPackMenuAdapter.notifyDataSetChanged()
                }

                binding.rvVideoMenuPack.apply {
                    adapter = videoMenuPackAdapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
                // Moving focus right from a pack row goes to the event menu list inside the
                // activity's flEventMenu.
                videoMenuPackAdapter.rightFocusView = activity.flEventMenu.findViewById<RecyclerView>(R.id.rvVideoMenuEvent)

                activity.videoPackMenuAdapter = videoMenuPackAdapter

            }
        }
    }

}
