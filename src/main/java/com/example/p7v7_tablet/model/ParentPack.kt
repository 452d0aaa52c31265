/*
 * Same fields as Pack without parent; backgroundImage may be null.
 */
package com.example.p7v7_tablet.model

data class ParentPack (
    val _id: String,
    val name: String,
    val description: String,
    val logo: String,
    val backgroundImage: String?
)
