/*
 * Holds one kid and key string pair; both are required.
 */
package com.example.p7v7_tablet.model

data class KeyPair (
    val kid:String,
    val key:String

)
