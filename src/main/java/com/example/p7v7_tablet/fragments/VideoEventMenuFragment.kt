/*
 * Rebuilds the player's event side menu on every change to MainActivity's event list, starting
 * focus at the activity's last selected event position. A click records the position, moves the
 * menu focus and, when the navigation host's primary fragment is a VideoFragment, hands the list
 * to EventSelectionCallback for that fragment. The new adapter is stored in the activity so that
 * later clicks reach the current list.
 */
package com.example.p7v7_tablet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.VideoEventMenuAdapter
import com.example.p7v7_tablet.databinding.FragmentVideoEventMenuBinding

/**
 * Event list of the player's side menu; a pick plays that event in the video screen.
 */
class VideoEventMenuFragment : Fragment() {

    private lateinit var binding: FragmentVideoEventMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoEventMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val activity = (activity as MainActivity)
        // getAllEvent publishes only successful, non-empty lists.
        activity.viewModel.eventResponse.removeObservers(viewLifecycleOwner)
        // Earlier observers were just removed, so coming back to onStart still leaves one observer
        // per view.
        activity.viewModel.eventResponse.observe(viewLifecycleOwner) { response ->
            val videoMenuEventAdapter = VideoEventMenuAdapter(response.body()!!, activity.lastSelectedEventPosition)

            // Reads activity.videoEventMenuAdapter at click time, which by then is this adapter;
            // with no VideoFragment as primary navigation fragment, a click only saves the
            // position and moves focus.
            videoMenuEventAdapter.onItemClick = { _, position ->
                activity.lastSelectedEventPosition = position
                activity.videoEventMenuAdapter.setCurrentFocusMenu(position)
                val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
                (navHost.childFragmentManager.primaryNavigationFragment as? VideoFragment)?.let {
                    EventSelectionCallback(it, response, activity).invoke()
                }
            }

            binding.rvVideoMenuEvent.apply {
                adapter = videoMenuEventAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            // Gives the list the pack menu's RecyclerView as its right-hand focus target.
            videoMenuEventAdapter.rightFocusView = activity.binding.flPackMenu.findViewById<RecyclerView>(R.id.rvVideoMenuPack)

            activity.videoEventMenuAdapter = videoMenuEventAdapter
        }
    }
}
