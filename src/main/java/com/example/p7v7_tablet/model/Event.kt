/*
 * Describes one stream entry with its URL, request values, and key pairs.
 */
package com.example.p7v7_tablet.model

/**
 * headers defaults to an empty map, and referer and epgId are mutable and may be null.
 */
data class Event (
    val name: String,
    val title: String,
    val description: String,
    val mpdUrl:String,
    val userAgent:String,
    val icon:String,
    val videoType:String,
    val keys:List<KeyPair>,
    val headers: Map<String, String> = emptyMap(),
    var referer: String? = null,
    var epgId: String? = null

)
