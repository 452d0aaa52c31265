package com.example.p7v7_tablet.model

/**
 * The app version the server offers; compared with the installed versionName.
 */
data class Version (
    val version: String
)
