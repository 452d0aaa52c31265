/*
 * Holds one guide entry; both timestamps are kept as unparsed strings.
 */
package com.example.p7v7_tablet.api

data class EpgProgram(
    val channel_id: String,
    val title: String,
    val description: String,
    val start_timestamp: String,
    val stop_timestamp: String
)
