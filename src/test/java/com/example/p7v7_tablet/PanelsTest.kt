/*
 * Robolectric tests of the panels on the parent packs screen: notifications, discount zone,
 * settings and logout. Each test starts MainActivity with a token and waits until the first parent
 * pack title reads Sport, so the list has loaded before any panel button is pressed. Panels are
 * toggled through binding buttons and read back through binding visibility. Dialogs are taken from
 * ShadowDialog once one shows. Tests that revoke the token with StandIn.logout after the start
 * check how the screen copes with refused calls.
 */
package com.example.p7v7_tablet

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.utils.ApplicationPrefs
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PanelsTest {

    /**
     * Dialogs may open only after a network reply, so this polls until the latest one is showing
     * and then returns it.
     */
    private fun dialog(): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The token parameter lets a test keep the token so it can revoke it later. By default each
     * call logs in anew.
     */
    private fun parentPacks(token: String = StandIn.login()): MainActivity {
        val activity = StandIn.startMain(token)
        waitFor { activity.text(R.id.tvParentPackTitle) == "Sport" }
        return activity
    }

    @Test
    fun notificationsListAndOpenTheirDetails() {
        val activity = parentPacks()

        activity.binding.btnNotif.performClick()
        assertEquals(View.VISIBLE, activity.binding.flNotification.visibility)
        // The first row's details show an image. The second row's keep the image view INVISIBLE
        // rather than GONE.
        activity.item(R.id.rvNotif, 0).performClick()
        val details = dialog()
        assertEquals("Welcome", details.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Thank you for watching.", details.findViewById<TextView>(R.id.tvDescription).text.toString())
        assertEquals(View.VISIBLE, details.findViewById<ImageView>(R.id.ivNotif).visibility)
        details.findViewById<Button>(R.id.btnClose).performClick()
        assertFalse(details.isShowing)

        activity.item(R.id.rvNotif, 1).performClick()
        assertEquals(View.INVISIBLE, dialog().findViewById<ImageView>(R.id.ivNotif).visibility)

        // A second press on the same button hides the panel with GONE.
        activity.binding.btnNotif.performClick()
        assertEquals(View.GONE, activity.binding.flNotification.visibility)
    }

    @Test
    fun discountZoneShowsTheOffer() {
        val activity = parentPacks()

        activity.binding.btnDiscount.performClick()

        waitFor { activity.findViewById<TextView>(R.id.tvDescription)?.text.toString() == "Scan the code for 20% off your next month" }
        assertEquals(View.VISIBLE, activity.binding.flDiscountZone.visibility)
    }

    @Test
    fun refusedDiscountCallLeavesThePanelAsItWas() {
        val token = StandIn.login()
        val activity = parentPacks(token)
        // Logging the token out after the screen has loaded makes the next discount call come back
        // refused.
        StandIn.logout(token)

        activity.binding.btnDiscount.performClick()

        // The response is read from the view model because a refused call changes no view, so the
        // 401 code is the only sign of it.
        waitFor { activity.viewModel.discountResponse.value != null }
        assertEquals(401, activity.viewModel.discountResponse.value!!.code())
        // The description stays empty: a refusal writes no text into the panel.
        assertEquals("", activity.text(R.id.tvDescription))
    }

    @Test
    fun settingsSwitchWritesThePackStyle() {
        val activity = parentPacks()
        val settings = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        activity.binding.btnSettings.performClick()
        waitFor { activity.findViewById<SwitchMaterial>(R.id.swStilo) != null }
        activity.findViewById<SwitchMaterial>(R.id.swStilo).performClick()
        // The switch writes stilo_type to app_settings as soon as it is clicked.
        assertTrue(settings.getBoolean("stilo_type", false))

        // Closing and reopening settings checks that the switch is restored as checked from the
        // stored value.
        activity.binding.btnSettings.performClick()
        activity.binding.btnSettings.performClick()
        waitFor { activity.findViewById<SwitchMaterial>(R.id.swStilo)?.isChecked == true }
    }

    @Test
    fun logoutEndsTheSessionAndLeadsToLogin() {
        val token = StandIn.login()
        val activity = parentPacks(token)

        activity.binding.btnLogout.performClick()
        dialog().findViewById<Button>(R.id.btnCancel).performClick()
        // Cancel leaves the stored token untouched.
        assertEquals(token, ApplicationPrefs(activity).getAccessToken())

        activity.binding.btnLogout.performClick()
        dialog().findViewById<Button>(R.id.btnLogout).performClick()

        waitFor { activity.destination() == R.id.loginFragment }
        assertNull(ApplicationPrefs(activity).getAccessToken())
        // The backend no longer accepts the token. HttpsURLConnection throws IOException on an
        // error status, so this shows the app's logout reached the server.
        assertThrows(IOException::class.java) { StandIn.logout(token) }
    }
}
