/*
 * Shows and stores one boolean setting, "stilo_type" in the private "app_settings" preferences,
 * through a switch.
 */
package com.example.p7v7_tablet.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.p7v7_tablet.databinding.FragmentSettingsBinding

/**
 * Settings panel: swStilo chooses the pack style that PackFragment reads from "app_settings".
 */
class SettingsFragment : Fragment() {
    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val settings = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Defaults to off when never stored, and is set before the listener is attached, so
        // showing the stored value writes nothing.
        binding.swStilo.isChecked = settings.getBoolean("stilo_type", false)
        // apply writes in the background, but the new value can be read at once from the same
        // preferences.
        binding.swStilo.setOnCheckedChangeListener { _, isChecked ->
            settings.edit().putBoolean("stilo_type", isChecked).apply()
        }
    }
}
