/*
 * Inflates the second screen through view binding and sends the user back to the first screen when
 * its button is tapped. The tap is ignored once the destination has already changed, so a quick
 * second tap does not try to run an action the new destination lacks.
 */
package com.example.p7v7_tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.example.p7v7_tablet.databinding.FragmentSecondBinding

class SecondFragment: Fragment() {
    private lateinit var binding: FragmentSecondBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSecondBinding.inflate(inflater, container, false)

        binding.btSecond.setOnClickListener {
            // Navigate only while this fragment is still the current destination
            val currentDestination = findNavController().currentDestination
            if (currentDestination?.id == R.id.secondFragment) {
                Navigation.findNavController(binding.root).navigate(R.id.action_secondFragment_to_firstFragment2)
            }
        }

        return binding.root

    }

}
