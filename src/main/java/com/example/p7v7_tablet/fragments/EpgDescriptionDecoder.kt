/*
 * Returns the fragment's Base64 decoding of the program description, or a fixed message when the
 * description is empty.
 */
package com.example.p7v7_tablet.fragments

internal class EpgDescriptionDecoder (
    private val fragment: VideoFragment,
    private val currentProgramDescription: String
) {
    suspend operator fun invoke(): String {
        return if ( currentProgramDescription.isNotEmpty() ) {
            fragment.decodeBase64(currentProgramDescription)
        } else {
            "Nessuna informazione EPG disponibile per questo canale!"
        }
    }
}
