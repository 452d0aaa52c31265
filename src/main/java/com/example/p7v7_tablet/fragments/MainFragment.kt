/*
 * Works as a start-up router: each time it starts, it hides the top bar and sends the user to the
 * parent pack screen if MainActivity reports a connection, or to login otherwise.
 */
package com.example.p7v7_tablet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.databinding.FragmentMainBinding

class MainFragment : Fragment() {

    lateinit var binding: FragmentMainBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val mainActivity = activity as MainActivity
        mainActivity.setIsTopBarShowed(false)

        val navController = findNavController()

        // Navigates only while mainFragment is the current destination, which keeps a repeated
        // onStart after navigation from firing the action again.
        if (navController.currentDestination?.id == R.id.mainFragment) {
            if (mainActivity.isItConnected()) {
                navController.navigate(R.id.navigateMainToParentPack)
            } else {
                navController.navigate(R.id.navigateMainToLogin)
            }
        }
    }
}
