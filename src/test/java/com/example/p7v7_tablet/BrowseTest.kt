package com.example.p7v7_tablet

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.utils.ApplicationPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    private val liveTitles = listOf("Morning News", "Midday Match", "Evening Talk", "Night Replay")

    private fun item(activity: MainActivity, list: Int, position: Int): View {
        waitFor { activity.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position) != null }
        return activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Parent pack "Sport", then its first pack "Football". */
    private fun openFootball(activity: MainActivity) {
        item(activity, R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }
        waitFor { activity.findViewById<RecyclerView>(R.id.rvPack)?.adapter?.itemCount == 2 }
        item(activity, R.id.rvPack, 0).performClick()
    }

    private fun openEvents(token: String = StandIn.login()): MainActivity {
        val activity = StandIn.startMain(token)
        openFootball(activity)
        waitFor { activity.destination() == R.id.eventFragment }
        return activity
    }

    @Test
    fun parentPacksShowOnFocusAndLeadToTheirOwnPacks() {
        val activity = StandIn.startMain(StandIn.login())

        waitFor { text(activity, R.id.tvParentPackTitle) == "Sport" }
        assertEquals("Live sport channels", text(activity, R.id.tvParentPackDescription))
        assertEquals(View.VISIBLE, activity.binding.clNavbar.visibility)
        item(activity, R.id.rvParentPack, 1).requestFocus()
        waitFor { text(activity, R.id.tvParentPackTitle) == "Cinema" }

        item(activity, R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }
        assertEquals("background.png", activity.viewModel.selectedImage)
        waitFor { activity.findViewById<RecyclerView>(R.id.rvPack)?.adapter?.itemCount == 2 }
        assertEquals(listOf("Football", "Tennis"), activity.viewModel.packResponse.value!!.body()!!.map { it.name })
        waitFor { text(activity, R.id.tvPackTitle) == "Football" }
    }

    @Test
    fun packClickInStyleOneOpensItsEvents() {
        val activity = openEvents()

        waitFor { activity.findViewById<RecyclerView>(R.id.rvEvent)?.adapter?.itemCount == 3 }
        assertEquals(0, activity.lastSelectedPackPosition)
    }

    @Test
    fun packClickInStyleTwoOpensThePlayer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .edit().putBoolean("stilo_type", true).apply()
        val activity = StandIn.startMain(StandIn.login())

        openFootball(activity)

        waitFor { activity.destination() == R.id.videoFragment }
    }

    @Test
    fun focusedEventShowsTheDecodedLiveProgramme() {
        val activity = openEvents()

        waitFor { text(activity, R.id.tvTitleEvent) in liveTitles }
        assertEquals("Channel One", text(activity, R.id.tvNameEvent))
        assertTrue(text(activity, R.id.tvDescriptionEvent).endsWith("."))
    }

    @Test
    fun longDescriptionIsCutAtSeventyFiveWords() {
        val activity = openEvents()

        item(activity, R.id.rvEvent, 1).requestFocus()
        waitFor { text(activity, R.id.tvTitleEvent) == "Season Review" }

        val words = text(activity, R.id.tvDescriptionEvent).split(" ")
        assertEquals(75, words.size)
        assertTrue(words.last().endsWith("..."))
    }

    @Test
    fun eventWithoutEpgIdShowsItsOwnTexts() {
        val activity = openEvents()

        item(activity, R.id.rvEvent, 2).requestFocus()
        waitFor { text(activity, R.id.tvTitleEvent) == "Radio Three Live" }

        assertEquals("Radio Three", text(activity, R.id.tvNameEvent))
        assertEquals("Commentary without pictures", text(activity, R.id.tvDescriptionEvent))
    }

    @Test
    fun refusedEpgCallLeavesTheEventsOwnName() {
        val token = StandIn.login()
        val activity = openEvents(token)
        waitFor { text(activity, R.id.tvTitleEvent) in liveTitles }
        StandIn.logout(token)

        item(activity, R.id.rvEvent, 1).requestFocus()
        waitFor { text(activity, R.id.tvNameEvent) == "Channel Two" }
        val settled = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > settled }

        assertTrue(text(activity, R.id.tvTitleEvent) in liveTitles)
    }

    @Test
    fun homeButtonLeadsBackToTheParentPacks() {
        val activity = StandIn.startMain(StandIn.login())
        item(activity, R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }

        activity.binding.btnPack.performClick()

        waitFor { activity.destination() == R.id.parentPackFragment }
        assertEquals(View.VISIBLE, activity.binding.clNavbar.visibility)
    }
}
