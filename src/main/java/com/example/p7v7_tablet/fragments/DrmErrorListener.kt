/*
 * Reacts to playback errors caused by a MediaCodec crypto failure by lowering the track selector's
 * maximum video size one step and preparing the player again. A position in a descending list of
 * heights moves forward on each crypto error, and once it passes the end the listener only logs.
 */
package com.example.p7v7_tablet.fragments

import android.media.MediaCodec
import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import timber.log.Timber

internal class DrmErrorListener (
    private val trackSelector: DefaultTrackSelector,
    private val exo: Player
) : Player.Listener {

    /**
     * Index 0 (1080) counts as the height already in use, so the first crypto error retries at
     * 720. 1080 is never set as a cap.
     */
    private var currentAttemptIndex = 0
    private val resolutionAttempts = mutableListOf(1080, 720, 480, 360) // Prova in ordine discendente

    override fun onPlayerError(error: PlaybackException) {
        Log.e("PLAYER_DEBUG", "DRM Error: ${error.message}", error)

        // Any other kind of error is logged above and gets no retry.
        if (error.cause is MediaCodec.CryptoException) {
            currentAttemptIndex++

            if (currentAttemptIndex < resolutionAttempts.size) {
                val newMaxHeight = resolutionAttempts[currentAttemptIndex]
                // Width paired with the new height: 720 gives 1280, 360 gives 480, and 480 falls
                // through to the 640 default.
                val newWidth =
                    when (newMaxHeight) {
                        360 -> 480
                        720 -> 1280
                        else -> 640 // Default fallback
                    }

                Timber.e("Errore DRM con risoluzione ${resolutionAttempts[currentAttemptIndex - 1]}p: provo con ${newMaxHeight}p")

                trackSelector.parameters =
                    trackSelector.buildUponParameters()
                        .setMaxVideoSize(newWidth, newMaxHeight).build()

                // The player has to be prepared again after an error before play() can resume it
                // under the new size limits.
                exo.prepare()
                exo.play()
            } else {
                Timber.e("Impossibile riprodurre con nessuna risoluzione disponibile")
            }
        }
    }
}
