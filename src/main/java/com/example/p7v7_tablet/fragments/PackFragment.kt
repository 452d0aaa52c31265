/*
 * Shows a horizontal row of packs, keeps the pack title, description and activity background in
 * step with the focused pack, and loads a pack's events when it is clicked. A boolean from shared
 * preferences picks the click behaviour: in style 2 this fragment registers a one-shot observer
 * and navigates to the video screen itself, while in style 1 it only calls
 * MainActivity.fetchEvent. The last selected pack and event positions live on MainActivity, so
 * reopening the screen scrolls back to the same pack. isNavigating and eventObserver together keep
 * a style 2 click from starting a second fetch before the first one answers.
 */
package com.example.p7v7_tablet.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.PackAdapter
import com.example.p7v7_tablet.databinding.FragmentPackBinding
import com.example.p7v7_tablet.model.Event
import retrofit2.Response

class PackFragment : Fragment() {
    lateinit var binding: FragmentPackBinding
    /**
     * Holds the pending one-shot observer, so a new click can unregister the earlier one before
     * adding its own.
     */
    var eventObserver: Observer<Response<List<Event>>>? = null
    /**
     * Set on a style 2 click and cleared when the events arrive; while it is true, further clicks
     * are ignored.
     */
    var isNavigating = false;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val mainActivity = activity as MainActivity

        val settings = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // A missing key reads as false, so style 1 applies until the setting is stored as true.
        val isStyle2 = settings.getBoolean("stilo_type", false)

        if (isStyle2){
            // Only made visible here; in style 1 the navbar keeps whatever visibility it already
            // had.
            mainActivity.binding.clNavbar.visibility = View.VISIBLE
        }

        mainActivity.setBackgroundImage(mainActivity.viewModel.selectedImage)

        mainActivity.videoPackMenuAdapter.setCanChangeFocus(false);



        // Removing first means only one observer stays registered, even though onStart runs on
        // every return to the fragment.
        mainActivity.viewModel.packResponse.removeObservers(this)
        mainActivity.viewModel.packResponse.observe(this) { response ->
            if (response.isSuccessful) {
                // The !! assumes a successful response always has a body.
                val packAdapter = PackAdapter(response.body()!!, mainActivity.lastSelectedPackPosition)
                binding.rvPack.adapter = packAdapter
                binding.rvPack.layoutManager =
                    LinearLayoutManager(binding.rvPack.context, LinearLayoutManager.HORIZONTAL, false)

                // Scroll to the last selected position
                Handler(Looper.getMainLooper()).postDelayed({
                    // The jump is posted 100 ms later so it runs after the new adapter and layout
                    // manager are set.
                    binding.rvPack.scrollToPosition(mainActivity.lastSelectedPackPosition)
                }, 100)

                if (isStyle2){
                    Log.e("MainActivity2", "Stile 2 applicato PackFragment")
                packAdapter.onItemClick = { p, position ->
                    if (!isNavigating) {
                        isNavigating = true;
                        mainActivity.lastSelectedPackPosition = position
                        // The event position is reset to 0, so the newly chosen pack opens at its
                        // first event.
                        mainActivity.lastSelectedEventPosition = 0
                        mainActivity.fetchEventXpack(p._id)

                        eventObserver?.let {
                            mainActivity.viewModel.eventResponse.removeObserver(it)
                        }

                        // One-shot observer: navigates once the events arrive, then unregisters itself
                        eventObserver = object : Observer<Response<List<Event>>> {
                            override fun onChanged(value: Response<List<Event>>) {
                                // Navigates only if the pack screen is still current, so a late
                                // response does not try this action from another destination.
                                if (findNavController().currentDestination?.id == R.id.packFragment) {
                                    findNavController().navigate(R.id.navigatePackToVideo)
                                }
                                // Unregisters itself after the first value so later event updates
                                // do not navigate again.
                                mainActivity.viewModel.eventResponse.removeObserver(this)
                                isNavigating = false
                            }
                        }

                        // Bound to the view lifecycle, so it is also dropped automatically when
                        // the fragment's view is destroyed.
                        mainActivity.viewModel.eventResponse.observe(viewLifecycleOwner, eventObserver!!)
                    }
                }
                }else{
                    Log.e("MainActivity2", "Stile 1 applicato PackFragment")
                    // Style 1 only loads the events here; MainActivity.fetchEvent opens the events
                    // screen once they arrive.
                    packAdapter.onItemClick = { p, position ->
                        Log.e("PackFragment", "Pack clicked: ${p.name} at position $position")

                        mainActivity.lastSelectedPackPosition = position
                        mainActivity.lastSelectedEventPosition = 0
                        mainActivity.fetchEvent(p._id)
                    }
                }


                packAdapter.onItemFocus = { p, position ->
                    if (position <= 1) {
                        binding.rvPack.smoothScrollToPosition(0)
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        // Updated after 100 ms, so the title and description follow the focused
                        // pack after a short delay.
                        binding.tvPackTitle.text = p.name
                        binding.tvPackDescription.text = p.description
                    }, 100)

                    if (p.backgroundImage != null && findNavController().currentDestination?.id == R.id.packFragment) {
                        mainActivity.setBackgroundImage(p.backgroundImage)
                    }

                }
            }
        }

        // Scroll to the last selected position
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on every start, so the row also returns to the saved pack when no new response
            // arrives or the response is unsuccessful.
            binding.rvPack.scrollToPosition(mainActivity.lastSelectedPackPosition)
        }, 100)
    }
}
