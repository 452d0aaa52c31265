package com.example.p7v7_tablet.utils

import android.util.Base64

fun String.toBase64(): String {
    // Reads the string as hex pairs, e.g. "0aff" gives bytes 0x0A and 0xFF; a non-hex pair throws.
    // NO_WRAP keeps the result on one line, however long the key.
    return this.chunked(2).map { pair -> pair.toInt(16).toByte() }.toByteArray()
        .let { byteArray ->
            Base64.encodeToString(byteArray, Base64.NO_PADDING or Base64.NO_WRAP)
        }
}

fun String.noWhiteSpace(): String {
    return this.replace("\\s".toRegex(), "")
}
