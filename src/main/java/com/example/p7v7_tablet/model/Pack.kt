/*
 * Pack carries a parent string; backgroundImage is the only optional field.
 */
package com.example.p7v7_tablet.model

data class Pack (
    val _id: String,
    val parent: String,
    val name: String,
    val description: String,
    val logo: String,
    val backgroundImage: String?
)
