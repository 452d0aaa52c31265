/*
 * Handles access-code login on top of MainActivity: it hides the top bar, pre-fills a code
 * remembered in "LoginPrefs", and passes the typed code to the activity's loginClient. The "save"
 * checkbox decides whether a code is stored, and unticking it deletes the stored one at once. The
 * login button is disabled after a tap until the activity's clientLoginResponse LiveData reports a
 * result.
 */
package com.example.p7v7_tablet.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.databinding.FragmentLoginBinding

class LoginFragment : Fragment() {

    lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The cast needs the host activity to be MainActivity and throws otherwise.
        val mainActivity = activity as MainActivity

        mainActivity.setIsTopBarShowed(false)

        // A stored code means the user chose to save it before, so the checkbox is ticked to
        // match.
        val savedCode = getAccessCode()
        if (savedCode != null) {
            binding.etLogin.setText(savedCode)
            binding.cbSaveAccessCode.isChecked = true
        }

        // Rimuove automaticamente il salvataggio se l'utente toglie il flag
        binding.cbSaveAccessCode.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                clearAccessCode()
            }
        }

        binding.btnLogin.setOnClickListener {
            val accessCode = binding.etLogin.text.toString()

            // Salva solo se il flag è attivo
            if (binding.cbSaveAccessCode.isChecked) {
                // The code is saved before the login result is known, so a rejected code is still
                // kept while the box stays ticked.
                saveAccessCode(accessCode)
            }

            mainActivity.loginClient(accessCode)
            // Prevents duplicate login requests until the observer below turns clicks back on.
            binding.btnLogin.isClickable = false
        }

        // Observed with the fragment as owner; since this runs in onStart, each restart replaces
        // the observer of the start before.
        mainActivity.viewModel.clientLoginResponse.removeObservers(this)
        // Both outcomes turn clicks back on, and a failure also tells the user to contact the
        // provider.
        mainActivity.viewModel.clientLoginResponse.observe(this) { response ->
            if (response.isSuccessful) {
                binding.btnLogin.isClickable = true
            } else {
                binding.btnLogin.isClickable = true
                Toast.makeText(
                    context,
                    "You cannot log in with this account, please contact your service provider.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // Salva l'access code nelle SharedPreferences
    private fun saveAccessCode(accessCode: String) {
        // Uses its own "LoginPrefs" file, separate from the "app_prefs" file that holds the auth
        // token.
        val sharedPreferences = requireContext().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putString("ACCESS_CODE", accessCode)
            // apply() writes in the background, so the call returns before the value reaches
            // storage.
            apply()
        }
    }

    // Recupera l'access code salvato
    private fun getAccessCode(): String? {
        val sharedPreferences = requireContext().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        return sharedPreferences.getString("ACCESS_CODE", null)
    }

    // Elimina l'access code salvato
    private fun clearAccessCode() {
        val sharedPreferences = requireContext().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove("ACCESS_CODE")
            apply()
        }
    }
}
