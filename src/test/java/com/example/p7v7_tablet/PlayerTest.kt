/*
 * Robolectric tests of the video screen reached from the Football events: playback of the picked
 * event and its EPG texts, the side menus, the resolution and DRM size limits, the full EPG dialog
 * and favourites. Most tests start through StandIn.openEvents, click an event row, wait for the
 * video destination and only then take the ExoPlayer from the PlayerView. A stream counts as
 * loaded once the player's timeline is non-empty with no player error. Two tests build the
 * side-menu adapters or the DRM error listener directly, without an activity, to check behaviour
 * the screen cannot show on its own.
 */
package com.example.p7v7_tablet

import android.app.Dialog
import android.media.MediaCodec
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.FavoritesManager
import com.example.p7v7_tablet.adapters.VideoEventMenuAdapter
import com.example.p7v7_tablet.adapters.VideoPackMenuAdapter
import com.example.p7v7_tablet.fragments.DrmErrorListener
import com.example.p7v7_tablet.model.Event
import com.example.p7v7_tablet.model.Pack
import com.example.p7v7_tablet.utils.toBase64
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * The EPG title is checked against all four of the day's titles because the current one
     * depends on when the test runs.
     */
    private val liveTitles = listOf("Morning News", "Midday Match", "Evening Talk", "Night Replay")

    /**
     * The PlayerView gets its player some time after the fragment starts, so this polls until it
     * is set. It casts to ExoPlayer to reach the timeline, errors and release state.
     */
    private fun player(activity: MainActivity): ExoPlayer {
        waitFor { activity.findViewById<PlayerView>(R.id.playerView)?.player != null }
        return activity.findViewById<PlayerView>(R.id.playerView).player as ExoPlayer
    }

    /** The stand-in serves the manifest only with the event's user agent and headers. */
    private fun waitForManifest(player: ExoPlayer) {
        // Stops on either outcome, so a refused manifest fails at once on the assertion below
        // instead of running into the waitFor timeout.
        waitFor { !player.currentTimeline.isEmpty || player.playerError != null }
        assertNull(player.playerError)
    }

    /**
     * position is an adapter position in rvEvent. item waits for that holder to be bound, and the
     * player is read only after the video destination is reached.
     */
    private fun play(activity: MainActivity, position: Int): ExoPlayer {
        activity.item(R.id.rvEvent, position).performClick()
        waitFor { activity.destination() == R.id.videoFragment }
        return player(activity)
    }

    private fun dialog(): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun pickedEventPlaysItsStreamWithItsLiveEpgAndIsReleasedOnLeaving() {
        val activity = StandIn.openEvents()
        val player = play(activity, 0)

        waitForManifest(player)
        // The media item's URI must be the event's own stream, read from the player's local
        // configuration.
        assertEquals("https://media-host.example/stream/one.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Channel One", activity.text(R.id.ChannelName))
        waitFor { activity.text(R.id.EpgTitle) in liveTitles }
        // Only the HH:mm - HH:mm shape is checked, since the times follow the live programme.
        assertTrue(activity.text(R.id.tvCurrentProgramTime).matches(Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d")))

        // Each press of the play/pause control flips playWhenReady.
        activity.findViewById<View>(R.id.exo2_play_pause).performClick()
        assertFalse(player.playWhenReady)
        activity.findViewById<View>(R.id.exo2_play_pause).performClick()
        assertTrue(player.playWhenReady)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.eventFragment }
        // Leaving the video screen must release the player, not merely pause it. The release may
        // come after navigation, hence the separate wait.
        waitFor { player.isReleased }
    }

    @Test
    fun eventWithoutKeysPlaysAndARefusedEpgLeavesItsTextsEmpty() {
        val token = StandIn.login()
        val activity = StandIn.openEvents(token)
        // Revoking the token after the event list has loaded makes the EPG call fail. The stream
        // of event 1, which has no keys, still has to play.
        StandIn.logout(token)

        val player = play(activity, 1)

        waitForManifest(player)
        assertEquals("Channel Two", activity.text(R.id.ChannelName))
        // settle gives a late EPG reply one more second, so the empty title is a lasting state and
        // not an early read.
        settle()
        assertEquals("", activity.text(R.id.EpgTitle))
    }

    @Test
    fun sideMenusSwitchPackAndChannel() {
        val activity = StandIn.openEvents()
        play(activity, 0)

        // One button opens both the pack menu and the event menu.
        activity.findViewById<View>(R.id.ibVerticalMenu).performClick()
        assertEquals(View.VISIBLE, activity.binding.flPackMenu.visibility)
        assertEquals(View.VISIBLE, activity.binding.flEventMenu.visibility)

        activity.item(R.id.rvVideoMenuPack, 1).performClick()
        waitFor { activity.text(R.id.ChannelName) == "Tennis Live" }
        // The player is looked up afresh after the pack switch instead of reusing the earlier
        // reference.
        waitForManifest(player(activity))

        activity.item(R.id.rvVideoMenuPack, 0).performClick()
        waitFor { activity.text(R.id.ChannelName) == "Channel One" }
        // Back in the first pack, row 2 of the event menu switches channel within it, and the
        // player's URI follows the new event.
        activity.item(R.id.rvVideoMenuEvent, 2).performClick()
        waitFor { activity.text(R.id.ChannelName) == "Radio Three" }
        assertEquals("https://media-host.example/stream/three.mpd", player(activity).currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun recycledSideMenuRowsDropTheStopsOfTheEndRows() {
        // A themed context is needed for the menu row layouts to inflate outside an activity.
        val parent = RecyclerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_L7_TV))
        parent.layoutManager = LinearLayoutManager(parent.context)
        fun <VH : RecyclerView.ViewHolder> rowAfterBinding(adapter: RecyclerView.Adapter<VH>): View {
            val row = adapter.onCreateViewHolder(parent, 0)
            // Binds positions 0 and 4, the two ends of a five-item list, before the middle
            // position 2 on the same holder. This shows whether focus stops set for the end rows
            // are cleared when the row is reused.
            listOf(0, 4, 2).forEach { adapter.onBindViewHolder(row, it) }
            return row.itemView
        }
        val event = Event("Channel", "Title", "Text", "", "", "", "", emptyList())
        val pack = Pack("id", "parent", "Pack", "Text", "logo", null)

        for (row in listOf(rowAfterBinding(VideoEventMenuAdapter(List(5) { event }, 0)),
                rowAfterBinding(VideoPackMenuAdapter(List(5) { pack }, 0)))) {
            // NO_ID means no forced focus target is left over from the earlier binds.
            assertEquals(View.NO_ID, row.nextFocusUpId)
            assertEquals(View.NO_ID, row.nextFocusDownId)
        }
    }

    @Test
    fun longClearKeyEncodesOnOneLine() {
        // 64 bytes give a 128-character hex string and 86 Base64 characters, more than the 76 at
        // which line-wrapping Base64 encoders break a line.
        val bytes = ByteArray(64) { it.toByte() }

        val encoded = bytes.joinToString("") { "%02x".format(it) }.toBase64()

        // The expected value is the raw bytes in unpadded Base64 with no line break, so toBase64
        // must turn the hex text back into bytes before encoding.
        assertEquals(Base64.getEncoder().withoutPadding().encodeToString(bytes), encoded)
    }

    @Test
    fun resolutionDialogLimitsTheVideoSize() {
        val activity = StandIn.openEvents()
        // Casting to DefaultTrackSelector lets the test read back the size limits the dialog sets.
        val selector = play(activity, 0).trackSelector as DefaultTrackSelector

        activity.findViewById<View>(R.id.ibVideoSetting).performClick()
        dialog().findViewById<Button>(R.id.btn720p).performClick()
        // Choosing 720p caps maxVideoHeight at 720 and updates the resolution label.
        assertEquals(720, selector.parameters.maxVideoHeight)
        assertEquals("720p", activity.text(R.id.tvResolution))

        activity.findViewById<View>(R.id.ibVideoSetting).performClick()
        dialog().findViewById<Button>(R.id.btnAuto).performClick()
        // Auto lifts the cap back to Int.MAX_VALUE, which leaves the height unlimited.
        assertEquals(Int.MAX_VALUE, selector.parameters.maxVideoHeight)
        assertEquals("Auto", activity.text(R.id.tvResolution))
    }

    @Test
    fun fullEpgListsTheDayAndShowsAPickedProgramme() {
        val activity = StandIn.openEvents()
        play(activity, 0)

        activity.findViewById<View>(R.id.ibVideoFullEpg).performClick()
        val epg = dialog()
        val list = epg.findViewById<ListView>(R.id.lvEpgPrograms)
        // The list fills after the EPG reply. A count of four means the whole day has arrived.
        waitFor { list.adapter?.count == 4 }
        // performItemClick needs a view, so one is built from the adapter for row 1. The position
        // and the id are both 1.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)

        assertEquals("Midday Match", epg.findViewById<TextView>(R.id.tvEpgEventTitle).text.toString())
        // The details pane shows the picked programme's title, its time span and its description.
        assertEquals("06:00 - 12:00", epg.findViewById<TextView>(R.id.tvEpgEventTime).text.toString())
        assertEquals("League football, live.", epg.findViewById<TextView>(R.id.tvEpgEventDescription).text.toString())
        epg.findViewById<Button>(R.id.btnCloseEpg).performClick()
        assertFalse(epg.isShowing)
    }

    @Test
    fun drmErrorsStepTheVideoSizeDownUntilTheListEnds() {
        val context = RuntimeEnvironment.getApplication()
        val selector = DefaultTrackSelector(context)
        // The listener gets its own selector and player, so errors can be fed to it without any
        // stream or activity.
        val listener = DrmErrorListener(selector, ExoPlayer.Builder(context).setTrackSelector(selector).build())
        fun fail(cause: Exception) = listener.onPlayerError(PlaybackException("drm", cause, PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR))

        // A DRM error whose cause is not MediaCodec.CryptoException leaves the size limit
        // unlimited.
        fail(IllegalStateException("not a crypto error"))
        assertEquals(Int.MAX_VALUE, selector.parameters.maxVideoHeight)
        // Four crypto errors in a row step the size down to 1280x720, then 640x480, then 480x360.
        // The fourth finds no smaller step and keeps 480x360.
        val steps = (1..4).map {
            fail(MediaCodec.CryptoException(MediaCodec.CryptoException.ERROR_NO_KEY, "no key"))
            selector.parameters.maxVideoWidth to selector.parameters.maxVideoHeight
        }
        assertEquals(listOf(1280 to 720, 640 to 480, 480 to 360, 480 to 360), steps)
    }

    @Test
    fun favouriteIsAddedListedAndOpenedOnce() {
        val activity = StandIn.openEvents()
        // With no favourites the empty view shows. The second press closes the list again.
        activity.binding.btnFavoritesList.performClick()
        waitFor { activity.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        activity.binding.btnFavoritesList.performClick()

        play(activity, 0)
        activity.findViewById<View>(R.id.favorite_button).performClick()
        // The star button stores the channel by its name in FavoritesManager and swaps the
        // button's drawable to R.drawable.star.
        assertTrue(FavoritesManager(activity).isFavorite("Channel One"))
        assertEquals(R.drawable.star, shadowOf(activity.findViewById<ImageButton>(R.id.favorite_button).drawable).createdFromResId)
        activity.onBackPressedDispatcher.onBackPressed()
        // Playing Channel Two in between means Channel One is no longer the last played channel
        // when the favourite is first opened.
        activity.item(R.id.rvEvent, 1).performClick()
        waitFor { activity.destination() == R.id.videoFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.eventFragment }

        openFavourite(activity)
        waitFor { activity.destination() == R.id.videoFragment && activity.text(R.id.ChannelName) == "Channel One" }
        // Opening a favourite also closes the favourites panel.
        assertEquals(View.GONE, activity.binding.flfavoritesList.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.eventFragment }
        openFavourite(activity)
        // Opening the same favourite again, right after it played, gives a toast instead of
        // navigating.
        waitFor { ShadowToast.getTextOfLatestToast() == "Channel One Already playing" }
    }

    /**
     * Clicks the favorite_card view inside row 0 rather than the row itself.
     */
    private fun openFavourite(activity: MainActivity) {
        activity.binding.btnFavoritesList.performClick()
        // A ListView has children only after a layout pass, so the wait is on childCount and not
        // on the adapter.
        waitFor { (activity.findViewById<ListView>(R.id.favorites_list_view)?.childCount ?: 0) > 0 }
        val row = activity.findViewById<ListView>(R.id.favorites_list_view).getChildAt(0)
        row.findViewById<View>(R.id.favorite_card).performClick()
    }
}
