/*
 * Robolectric tests that sign in through StandIn, start MainActivity and drive it as a user would,
 * by focusing and clicking list items and pressing buttons. Each check first polls with waitFor
 * until a view shows the expected text or navigation reaches the expected destination, then
 * asserts on texts, view model values and focus. The scenarios go from parent packs to packs,
 * cover both pack styles and the return from the player, and check the EPG texts shown for a
 * focused event.
 */
package com.example.p7v7_tablet

import android.content.Context
import android.view.View
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /**
     * Any of these counts as the live programme title, so the checks accept whichever one is
     * shown.
     */
    private val liveTitles = listOf("Morning News", "Midday Match", "Evening Talk", "Night Replay")

    @Test
    fun parentPacksShowOnFocusAndLeadToTheirOwnPacks() {
        val activity = StandIn.startMain(StandIn.login())

        waitFor { activity.text(R.id.tvParentPackTitle) == "Sport" }
        assertEquals("Live sport channels", activity.text(R.id.tvParentPackDescription))
        assertEquals(View.VISIBLE, activity.binding.clNavbar.visibility)
        // Focus alone, without a click, must update the title.
        activity.item(R.id.rvParentPack, 1).requestFocus()
        waitFor { activity.text(R.id.tvParentPackTitle) == "Cinema" }

        activity.item(R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }
        // The clicked parent's background image reaches the view model before navigation.
        assertEquals("background.png", activity.viewModel.selectedImage)
        waitFor { activity.findViewById<RecyclerView>(R.id.rvPack)?.adapter?.itemCount == 2 }
        assertEquals(listOf("Football", "Tennis"), activity.viewModel.packResponse.value!!.body()!!.map { it.name })
        waitFor { activity.text(R.id.tvPackTitle) == "Football" }
    }

    @Test
    fun rebindingTheFirstItemLeavesFocusWhereTheUserMovedIt() {
        val activity = StandIn.startMain(StandIn.login())
        // Moves focus to item 1, rebinds item 0, and checks that neither focus nor the shown title
        // jumps back to the first item.
        fun moveThenRebind(list: Int, title: Int, moved: String) {
            activity.item(list, 1).requestFocus()
            waitFor { activity.text(title) == moved }
            activity.findViewById<RecyclerView>(list).adapter!!.notifyItemChanged(0)
            settle()
            assertTrue(activity.item(list, 1).hasFocus())
            assertEquals(moved, activity.text(title))
        }

        waitFor { activity.text(R.id.tvParentPackTitle) == "Sport" }
        moveThenRebind(R.id.rvParentPack, R.id.tvParentPackTitle, "Cinema")
        activity.item(R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }
        waitFor { activity.findViewById<RecyclerView>(R.id.rvPack)?.adapter?.itemCount == 2 }
        waitFor { activity.text(R.id.tvPackTitle) == "Football" }
        moveThenRebind(R.id.rvPack, R.id.tvPackTitle, "Tennis")
    }

    @Test
    fun packClickInStyleOneOpensItsEvents() {
        val activity = StandIn.openEvents()

        waitFor { activity.findViewById<RecyclerView>(R.id.rvEvent)?.adapter?.itemCount == 3 }
        assertEquals(0, activity.lastSelectedPackPosition)
    }

    @Test
    fun packClickInStyleTwoOpensThePlayer() {
        // Turns on the same preference that SettingsFragment's switch writes, before the activity
        // starts, so the pack screen starts in style two.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .edit().putBoolean("stilo_type", true).apply()
        val activity = StandIn.startMain(StandIn.login())

        StandIn.openFootball(activity)

        waitFor { activity.destination() == R.id.videoFragment }
    }

    @Test
    fun returningFromThePlayerKeepsOneEventListObserver() {
        val activity = StandIn.openEvents()
        // Reads LiveData's private observer map by reflection to count observers.
        val field = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        fun observers() = (field.get(activity.viewModel.eventResponse) as SafeIterableMap<*, *>).size()
        val before = observers()

        activity.item(R.id.rvEvent, 0).performClick()
        waitFor { activity.findViewById<View>(R.id.playerView) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.findViewById<View>(R.id.rvEvent) != null }
        settle()

        // Going to the player and back must leave the observer count unchanged.
        assertEquals(before, observers())
    }

    @Test
    fun focusedEventShowsTheDecodedLiveProgramme() {
        val activity = StandIn.openEvents()

        waitFor { activity.text(R.id.tvTitleEvent) in liveTitles }
        assertEquals("Channel One", activity.text(R.id.tvNameEvent))
        assertTrue(activity.text(R.id.tvDescriptionEvent).endsWith("."))
    }

    @Test
    fun longDescriptionIsCutAtSeventyFiveWords() {
        val activity = StandIn.openEvents()

        activity.item(R.id.rvEvent, 1).requestFocus()
        waitFor { activity.text(R.id.tvTitleEvent) == "Season Review" }

        // Split on single spaces: the cut text keeps 75 words and marks the cut with "..." on the
        // last one.
        val words = activity.text(R.id.tvDescriptionEvent).split(" ")
        assertEquals(75, words.size)
        assertTrue(words.last().endsWith("..."))
    }

    @Test
    fun eventWithoutEpgIdShowsItsOwnTexts() {
        val activity = StandIn.openEvents()

        activity.item(R.id.rvEvent, 2).requestFocus()
        waitFor { activity.text(R.id.tvTitleEvent) == "Radio Three Live" }

        assertEquals("Radio Three", activity.text(R.id.tvNameEvent))
        assertEquals("Commentary without pictures", activity.text(R.id.tvDescriptionEvent))
    }

    @Test
    fun refusedEpgCallLeavesTheEventsOwnName() {
        val token = StandIn.login()
        val activity = StandIn.openEvents(token)
        waitFor { activity.text(R.id.tvTitleEvent) in liveTitles }
        // Logging out makes later EPG calls with this token fail.
        StandIn.logout(token)

        activity.item(R.id.rvEvent, 1).requestFocus()
        waitFor { activity.text(R.id.tvNameEvent) == "Channel Two" }
        settle()

        // The name follows the newly focused event while the title keeps a live programme title.
        assertTrue(activity.text(R.id.tvTitleEvent) in liveTitles)
    }

    @Test
    fun homeButtonLeadsBackToTheParentPacks() {
        val activity = StandIn.startMain(StandIn.login())
        activity.item(R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }

        // The navbar's pack button returns to the parent packs with the navbar shown.
        activity.binding.btnPack.performClick()

        waitFor { activity.destination() == R.id.parentPackFragment }
        assertEquals(View.VISIBLE, activity.binding.clNavbar.visibility)
    }
}
