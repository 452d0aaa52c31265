/*
 * Tears down the fragment's player and sets its current event to the body entry at the activity's
 * last selected event position. It then rebuilds the player only while the fragment still has a
 * view. A null body throws here.
 */
package com.example.p7v7_tablet.fragments

import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.model.Event
import retrofit2.Response

internal class EventSelectionCallback (
    private val fragment: VideoFragment,
    private val response: Response<List<Event>>,
    private val mainActivity: MainActivity
    ): () -> Unit {
    override fun invoke() {
        fragment.destroyPlayer()
        fragment.currentEvent = response.body()!![mainActivity.lastSelectedEventPosition]
        fragment.view?.let {
            fragment.playerInitializer(it)
        }
    }
}
