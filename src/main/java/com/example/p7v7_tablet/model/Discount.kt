/*
 * Pairs a description text with an image string; both are required.
 */
package com.example.p7v7_tablet.model

data class Discount(
    val description: String,
    val image: String
)
