package com.example.p7v7_tablet.model

/**
 * Plain reply of calls that return no data, such as logout.
 */
data class APIResponse (
    val message: String
)
