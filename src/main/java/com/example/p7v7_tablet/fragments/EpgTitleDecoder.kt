/*
 * Returns the fragment's Base64 decoding of the given title string.
 */
package com.example.p7v7_tablet.fragments

internal class EpgTitleDecoder (
    private val fragment: VideoFragment,
    private val program: String
) {
    suspend operator fun invoke(): String {
        return fragment.decodeBase64(program)
    }
}
