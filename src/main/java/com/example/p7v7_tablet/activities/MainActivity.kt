/*
 * Builds the shared view model from six repositories, inflates the screen, and reacts to login,
 * logout and event-list responses by storing or clearing the access token and moving through the
 * navigation graph. Top-bar buttons either return to the main screen, ask to confirm a logout, or
 * toggle one of four side panels, and at most one panel is open after any press. fetchEvent and
 * fetchEventXpack share one flag that the event-list observer reads once and then clears, so only
 * a load started by fetchEvent can switch screens. binding must be set in onCreate before
 * flEventMenu or panels are read.
 */
package com.example.p7v7_tablet.activities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.example.p7v7_tablet.MainViewModel
import com.example.p7v7_tablet.MainViewModelFactory
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.adapters.VideoEventMenuAdapter
import com.example.p7v7_tablet.adapters.VideoPackMenuAdapter
import com.example.p7v7_tablet.databinding.ActivityMainBinding
import com.example.p7v7_tablet.fragments.DiscountZoneFragment
import com.example.p7v7_tablet.fragments.FavoritesFragment
import com.example.p7v7_tablet.fragments.NotificationFragment
import com.example.p7v7_tablet.fragments.SettingsFragment
import com.example.p7v7_tablet.fragments.VideoEventMenuFragment
import com.example.p7v7_tablet.fragments.VideoPackMenuFragment
import com.example.p7v7_tablet.model.Client
import com.example.p7v7_tablet.repository.ClientRepository
import com.example.p7v7_tablet.repository.DiscountRepository
import com.example.p7v7_tablet.repository.EventRepository
import com.example.p7v7_tablet.repository.NotificationRepository
import com.example.p7v7_tablet.repository.PackRepository
import com.example.p7v7_tablet.repository.ParentPackRepository
import com.example.p7v7_tablet.utils.ApplicationPrefs

import com.squareup.picasso.Picasso

/**
 * Hosts the navigation graph, the top bar, the side menus of the player and the panels (favourites,
 * notifications, discount zone, settings); the fragments share its view model and selections.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate right after the view model. flEventMenu and panels both read through
     * it, so using either before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Obtained through a ViewModelProvider scoped to this activity, so it outlives recreation. The
     * factory and its repositories are used only when no instance exists yet.
     */
    lateinit var viewModel: MainViewModel
    /**
     * Re-read from the binding on every access rather than cached.
     */
    val flEventMenu: FrameLayout
        get() = binding.flEventMenu

    // Both menu adapters exist before any fragment starts; the menu fragments replace them with
    // filled ones once their lists arrive.
    var videoPackMenuAdapter = VideoPackMenuAdapter(emptyList(), 0)
    var videoEventMenuAdapter = VideoEventMenuAdapter(emptyList(), 0)

    /**
     * Both start at 0, the first row of their menu.
     */
    var lastSelectedPackPosition = 0
    var lastSelectedEventPosition = 0

    /**
     * True from a favourite's pick until the video screen has taken that event.
     */
    var isFromFavorites = false
        /**
         * Only this class can assign it, so outside changes go through setVideoFromFavorites.
         */
        private set

    // Set by fetchEvent: the next event list opens the events screen.
    private var openEventsOnLoad = false

    /**
     * Looked up on every access. The cast fails if fragmentContainerView holds anything but a
     * NavHostFragment, and the lookup needs setContentView to have run.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController

    /**
     * togglePanel closes only these four containers, so the pack and event menus stay as they are.
     * A new list is built on each access.
     */
    private val panels: List<FrameLayout>
        get() = listOf(binding.flNotification, binding.flDiscountZone, binding.flSettings, binding.flfavoritesList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each repository receives the activity as its context.
        val viewModelFactory = MainViewModelFactory(
            ClientRepository(this), ParentPackRepository(this), PackRepository(this),
            EventRepository(this), DiscountRepository(this), NotificationRepository(this)
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores both menu fragments itself, so they are
        // placed only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flPackMenu, VideoPackMenuFragment())
                .replace(R.id.flEventMenu, VideoEventMenuFragment())
                .commit()
        }

        // LiveData gives a new observer its latest value, so after recreation a stored success is
        // delivered again. The loginFragment check stops that from navigating a second time, and
        // from navigating on a screen that has no such action.
        viewModel.clientLoginResponse.observe(this) { response ->
            if (response.isSuccessful && navController.currentDestination?.id == R.id.loginFragment) {
                // The string form of getClientResponse() is saved as the token that accessToken()
                // and isItConnected() read later.
                ApplicationPrefs(this).editAccessToken(viewModel.getClientResponse().toString())
                navController.navigate(R.id.navigateLoginToMain)
            }
        }

        // Runs for any logout result, successful or not. The stored token is removed before
        // navigateToMain, so whatever reads it next finds none.
        viewModel.clientLogoutResponse.observe(this) {
            ApplicationPrefs(this).removeAccessToken()
            navigateToMain()
        }

        // Example: fetchEvent sets the flag, the list arrives while packFragment is shown, and the
        // events screen opens. After fetchEventXpack, or on any other screen, nothing moves. The
        // flag is cleared either way, so one fetch yields at most one navigation.
        viewModel.eventResponse.observe(this) {
            if (openEventsOnLoad && navController.currentDestination?.id == R.id.packFragment) {
                navController.navigate(R.id.navigatePackToEvent)
            }
            openEventsOnLoad = false
        }

        // Does nothing where navigateToMain has no matching destination.
        binding.btnPack.setOnClickListener { navigateToMain() }
        binding.btnLogout.setOnClickListener { showLogoutDialog() }
        binding.btnFavoritesList.setOnClickListener {
            togglePanel(binding.flfavoritesList) { FavoritesFragment() }
        }
        binding.btnNotif.setOnClickListener {
            // Here and for the discount zone, the lambda runs only when the panel is being opened,
            // so the list is requested on opening and not on the closing press.
            togglePanel(binding.flNotification) {
                viewModel.getAllNotification(accessToken())
                NotificationFragment()
            }
        }
        binding.btnDiscount.setOnClickListener {
            togglePanel(binding.flDiscountZone) {
                viewModel.getDiscount(accessToken())
                DiscountZoneFragment()
            }
        }
        binding.btnSettings.setOnClickListener {
            togglePanel(binding.flSettings) { SettingsFragment() }
        }
    }

    /**
     * Being signed in means only that a token is stored; its content is not checked.
     */
    fun isItConnected(): Boolean {
        return ApplicationPrefs(this).getAccessToken() != null
    }

    fun setIsTopBarShowed(isShowed: Boolean) {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        binding.clNavbar.visibility = if (isShowed) View.VISIBLE else View.GONE
    }

    fun setBackgroundImage(image: String?) {
        // A null or empty name leaves the current background in place. Otherwise Picasso loads the
        // file into ivBG asynchronously.
        if (!image.isNullOrEmpty()) {
            Picasso.get().load("https://files.example/api/file/get/$image").into(binding.ivBG)
        }
    }

    fun loginClient(accessCode: String) {
        // The result comes back through the clientLoginResponse observer in onCreate, not from
        // this call.
        viewModel.loginClient(Client.ClientRequest(accessCode))
    }

    /**
     * Loads the pack's events and opens the events screen when they arrive.
     */
    fun fetchEvent(packID: String) {
        // Set before the request, so the flag is already in place whenever the response lands.
        openEventsOnLoad = true
        viewModel.getAllEvent(accessToken(), packID)
    }

    /**
     * Loads the pack's events only; the caller decides where to go with them.
     */
    fun fetchEventXpack(packID: String) {
        // Clearing the flag also stops an earlier fetchEvent, whose list has not arrived yet, from
        // opening the events screen.
        openEventsOnLoad = false
        viewModel.getAllEvent(accessToken(), packID)
    }

    fun setVideoFromFavorites(fromFavorites: Boolean) {
        isFromFavorites = fromFavorites
    }

    fun closeFavoritesFragment() {
        // Same effect as a second press on the favourites button, but it never opens anything.
        closePanel(binding.flfavoritesList)
    }

    private fun accessToken(): String {
        return ApplicationPrefs(this).getAccessToken().toString()
    }

    /**
     * Leaves the current screen through its *ToMain action; MainFragment then routes by the token.
     */
    private fun navigateToMain() {
        // Any other destination, including loginFragment, is left unchanged.
        when (navController.currentDestination?.id) {
            R.id.parentPackFragment -> navController.navigate(R.id.navigateParentPackToMain)
            R.id.packFragment -> navController.navigate(R.id.navigatePackToMain)
            R.id.eventFragment -> navController.navigate(R.id.navigateEventToMain)
        }
    }

    private fun showLogoutDialog() {
        Dialog(this).apply {
            setContentView(R.layout.dialog_logout)
            window?.setBackgroundDrawableResource(R.drawable.bg_dialog_update)
            findViewById<Button>(R.id.btnLogout).setOnClickListener {
                // The dialog is dismissed first. The logout result then arrives through the
                // clientLogoutResponse observer.
                dismiss()
                viewModel.logoutClient(accessToken())
            }
            // Cancelling only closes the dialog; no request is sent.
            findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
            show()
        }
    }

    /**
     * Opens the panel in its container, closing any other; a second press closes it again.
     */
    private fun togglePanel(container: FrameLayout, panel: () -> Fragment) {
        // Read before closing, because closePanel sets every container to GONE. Reading it
        // afterwards would make a second press reopen the panel. Example: settings open, press
        // settings, wasOpen is true, all four close and nothing opens.
        val wasOpen = container.visibility == View.VISIBLE
        panels.forEach { closePanel(it) }
        if (!wasOpen) {
            // A new fragment is built on each opening. The commit runs asynchronously, after the
            // container has already been made visible.
            supportFragmentManager.beginTransaction().replace(container.id, panel()).commit()
            container.visibility = View.VISIBLE
        }
    }

    private fun closePanel(container: FrameLayout) {
        // A container that holds no fragment is still hidden below.
        supportFragmentManager.findFragmentById(container.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        container.visibility = View.GONE
    }
}
