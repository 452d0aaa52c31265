/*
 * Inflates the first screen's layout and sets its button to move to the second screen. A
 * SplashViewModel is obtained for this fragment through SplashViewModelFactory, built with DNS and
 * version repositories that take the fragment's context.
 */
package com.example.p7v7_tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.example.p7v7_tablet.databinding.FragmentFirstBinding
import com.example.p7v7_tablet.repository.DNSRepository
import com.example.p7v7_tablet.repository.VersionRepository

class FirstFragment : Fragment() {

    private lateinit var binding : FragmentFirstBinding


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the view unattached, because the fragment system adds the returned
        // root to the container itself.
        binding = FragmentFirstBinding.inflate(inflater, container, false)

        val factory = SplashViewModelFactory(DNSRepository(requireContext()), VersionRepository(requireContext()))
        // A factory is needed because SplashViewModel takes repositories in its constructor; with
        // this fragment as owner, the same instance is returned across configuration changes.
        val model = ViewModelProvider(this, factory).get(SplashViewModel::class.java)

        binding.btFirst.setOnClickListener {
            // Checking the destination first stops a second quick tap from running the action
            // again once navigation has left firstFragment, where the action id would not resolve.
            if (findNavController().currentDestination?.id == R.id.firstFragment)

                Navigation.findNavController(binding.root).navigate(R.id.action_firstFragment_to_secondFragment2)
        }
        return binding.root
    }
}
