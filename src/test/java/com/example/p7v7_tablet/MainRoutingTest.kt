/*
 * Robolectric tests of MainActivity's start routing and login screen. Each test starts the
 * activity through StandIn.startMain, which stores the DNS link and, when given, a token from
 * StandIn.login. The test then drives the views by id and polls with waitFor until navigation, a
 * toast or a stored value appears. Saved access codes are read straight from the LoginPrefs shared
 * preferences under ACCESS_CODE, which is how the save and forget paths are checked.
 */
package com.example.p7v7_tablet

import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.utils.ApplicationPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainRoutingTest {

    /**
     * Fills the code field and sets the checkbox before clicking, so the login handler reads the
     * intended save choice. The click starts an asynchronous call, so callers must wait for its
     * effects.
     */
    private fun login(activity: MainActivity, code: String, save: Boolean) {
        activity.findViewById<EditText>(R.id.etLogin).setText(code)
        activity.findViewById<CheckBox>(R.id.cbSaveAccessCode).isChecked = save
        activity.findViewById<Button>(R.id.btnLogin).performClick()
    }

    /**
     * Returns null when no code is stored, which the unchecking test relies on.
     */
    private fun savedCode(activity: MainActivity) =
        activity.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).getString("ACCESS_CODE", null)

    @Test
    fun storedTokenRoutesToParentPacksAndNoTokenToLogin() {
        // Both destinations are read right after setup with no wait, so routing on the stored
        // token must already be done once the activity is created.
        assertEquals(R.id.loginFragment, StandIn.startMain().destination())
        assertEquals(R.id.parentPackFragment, StandIn.startMain(StandIn.login()).destination())
    }

    @Test
    fun knownAccessCodeStoresTheTokenAndLeadsToParentPacks() {
        val activity = StandIn.startMain()

        login(activity, "123456", save = true)
        // Navigation follows the login reply, so the test polls instead of asserting at once.
        waitFor { activity.destination() == R.id.parentPackFragment }

        assertNotNull(ApplicationPrefs(activity).getAccessToken())
        assertEquals("123456", savedCode(activity))
    }

    @Test
    fun refusedAccessCodeShowsTheToastAndFreesTheButton() {
        val activity = StandIn.startMain()

        login(activity, "000000", save = false)
        // Read before any wait, while the call is still pending: the button is unclickable during
        // the request, and the later assertion checks that the refusal frees it.
        assertFalse(activity.findViewById<Button>(R.id.btnLogin).isClickable)
        waitFor { ShadowToast.getLatestToast() != null }

        assertEquals("You cannot log in with this account, please contact your service provider.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<Button>(R.id.btnLogin).isClickable)
        assertEquals(R.id.loginFragment, activity.destination())
        // A refused code must leave no token behind.
        assertNull(ApplicationPrefs(activity).getAccessToken())
    }

    @Test
    fun savedAccessCodeComesBackAndUncheckingForgetsIt() {
        // Writing the code before the activity starts checks that the login screen prefills it on
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
            .edit().putString("ACCESS_CODE", "777777").apply()
        val activity = StandIn.startMain()

        assertEquals("777777", activity.findViewById<EditText>(R.id.etLogin).text.toString())
        // Unchecking alone, with no login click, removes the saved code.
        activity.findViewById<CheckBox>(R.id.cbSaveAccessCode).isChecked = false

        assertNull(savedCode(activity))
    }

    @Test
    fun firstAndSecondScreensLeadToEachOther() {
        val activity = StandIn.startMain()
        // The first and second screens are not reached from login, so the test navigates to them
        // through the NavHostFragment's controller.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        navHost.navController.navigate(R.id.firstFragment)
        // findViewById returns null until the next screen is inflated, so each click waits for
        // that screen's button first.
        waitFor { activity.findViewById<Button>(R.id.btFirst) != null }

        activity.findViewById<Button>(R.id.btFirst).performClick()
        waitFor { activity.findViewById<Button>(R.id.btSecond) != null }
        assertEquals(R.id.secondFragment, activity.destination())
        activity.findViewById<Button>(R.id.btSecond).performClick()
        waitFor { activity.findViewById<Button>(R.id.btFirst) != null }
        assertEquals(R.id.firstFragment, activity.destination())
    }
}
