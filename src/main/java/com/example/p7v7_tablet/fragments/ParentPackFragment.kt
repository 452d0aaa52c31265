/*
 * Shows parent packs in a horizontal list once MainActivity's view model publishes them and
 * mirrors the focused item's name, description and background on screen. A click loads that
 * parent's packs and moves to the packs screen. onStart attaches the observer first and only then
 * requests the list, so the reply always finds it. The view model, the selected pack position and
 * the background live in MainActivity and are shared with the other screens.
 */
package com.example.p7v7_tablet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.ParentPackAdapter
import com.example.p7v7_tablet.databinding.FragmentParentPackBinding
import com.example.p7v7_tablet.utils.ApplicationPrefs

/**
 * Horizontal list of parent packs; a click loads that parent's packs and opens the packs screen.
 */
class ParentPackFragment : Fragment() {
    lateinit var binding: FragmentParentPackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParentPackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val activity = activity as MainActivity
        activity.setIsTopBarShowed(true)
        val accessToken = ApplicationPrefs(requireContext()).getAccessToken().toString()

        // Dropping earlier observers keeps one per view, as onStart runs again each time the
        // fragment returns to the foreground.
        activity.viewModel.parentPackResponse.removeObservers(viewLifecycleOwner)
        activity.viewModel.parentPackResponse.observe(viewLifecycleOwner) { response ->
            if (response.isSuccessful) {
                // A successful reply without a body throws here; unsuccessful replies leave the
                // list as it was.
                val parentPackAdapter = ParentPackAdapter(response.body()!!, 0)
                binding.rvParentPack.adapter = parentPackAdapter
                binding.rvParentPack.layoutManager =
                    LinearLayoutManager(binding.rvParentPack.context, LinearLayoutManager.HORIZONTAL, false)

                parentPackAdapter.onItemFocus = { p, _ ->
                    binding.tvParentPackTitle.text = p.name
                    binding.tvParentPackDescription.text = p.description
                    activity.setBackgroundImage(p.backgroundImage)
                }

                parentPackAdapter.onItemClick = { p, _ ->
                    activity.viewModel.selectedImage(p.backgroundImage ?: "")
                    activity.lastSelectedPackPosition = 0
                    activity.viewModel.getAllPack(accessToken, p._id)
                    if (findNavController().currentDestination?.id == R.id.parentPackFragment) {
                        // Navigates only from the parent pack screen, so a click that arrives
                        // after navigation has started does not fire the action from another
                        // destination.
                        findNavController().navigate(R.id.navigateParentPackToPack)
                    }
                }
            }
        }

        activity.viewModel.getAllParentPack(accessToken)
    }
}
