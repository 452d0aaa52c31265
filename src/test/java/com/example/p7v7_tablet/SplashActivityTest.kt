/*
 * Robolectric tests of SplashActivity's start checks: the DNS call, the version call and the
 * update download. StandIn.reset runs before and after each test, so state set through
 * StandIn.setState, such as a forced failure or another version, never carries over to the next
 * test. Each test launches the activity fully set up. It then polls until the activity starts
 * MainActivity, turns the checking text red or shows the update dialog.
 */
package com.example.p7v7_tablet

import android.app.DownloadManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.activities.SplashActivity
import com.example.p7v7_tablet.utils.ApplicationPrefs
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() = StandIn.reset()

    @After
    fun tearDown() = StandIn.reset()

    /**
     * setup() takes the activity through create, start and resume, so the start checks begin right
     * away.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun checking(activity: SplashActivity) = activity.findViewById<TextView>(R.id.tvChecking)

    private fun updateDialog(): android.app.Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun startCheckStoresTheDnsLinkAndOpensMain() {
        val activity = launch()

        // peek leaves the started intent in place for the next line to take.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A successful start stores the DNS link, which StandIn.startMain in the other tests
        // writes directly.
        assertEquals(StandIn.DNS, ApplicationPrefs(activity).getDnsUrl())
        assertEquals("LATEST VERSION AVAILABLE", checking(activity).text.toString())
    }

    /** A start whose failing call stops the spinner, shows its step in red and goes nowhere. */
    private fun launchFailing(failure: String, step: String): SplashActivity {
        // The JSON key names the call the backend should fail.
        StandIn.setState("""{"$failure": true}""")
        val activity = launch()

        // Red text is the failure signal, so the wait ends as soon as the color is set.
        waitFor { checking(activity).currentTextColor == Color.parseColor("#ff0000") }

        assertEquals(step, checking(activity).text.toString())
        // On failure the progress bar is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.pbDownload).visibility)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        return activity
    }

    @Test
    fun failedDnsCallLeavesTheRedTextAndGoesNowhere() {
        val activity = launchFailing("dns_fails", "CHECKING DNS")

        // No link is stored when the DNS call fails.
        assertNull(ApplicationPrefs(activity).getDnsUrl())
    }

    @Test
    fun failedVersionCallStopsTheSpinnerWithRedText() {
        launchFailing("version_fails", "CHECKING VERSION")
    }

    @Test
    fun otherVersionOffersTheUpdateAndCancelLeadsOn() {
        // A reported version other than the app's own makes the splash offer an update.
        StandIn.setState("""{"version": "9.9"}""")
        val activity = launch()

        val dialog = updateDialog()
        assertEquals("NEW VERSION AVAILABLE", checking(activity).text.toString())
        // Cancel skips the update and continues to MainActivity.
        dialog.findViewById<Button>(R.id.btnCancel).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun updateDownloadsTheApkAndOpensTheInstallerOnIt() {
        StandIn.setState("""{"version": "9.9"}""")
        val activity = launch()
        updateDialog().findViewById<Button>(R.id.btnUpdate).performClick()

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        waitFor { downloads.requestCount == 1 }
        // The download id is not fixed, so the first id from 0 to 9 that has a request is taken.
        // firstNotNullOf throws if none has one.
        val request = (0L..9L).firstNotNullOf { downloads.getRequest(it) }
        val apk = File(activity.getExternalFilesDir(null), "p7smartv7.apk")
        // The request must target p7smartv7.apk in the app's external files directory.
        assertEquals(apk.toURI().path, shadowOf(request).destination.path)
        // ShadowDownloadManager downloads nothing, so the test writes the file itself and then
        // marks the request successful for the app to react to.
        apk.writeText("apk")
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL

        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(activity).nextStartedActivity
        // The installer intent must carry the package MIME type and a URI from the app's
        // FileProvider. Reading that URI back must give the file's contents.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.example.p7v7_tablet.fileprovider", install.data?.authority)
        assertEquals(apk.readText(), activity.contentResolver.openInputStream(install.data!!)!!.reader().readText())
    }
}
