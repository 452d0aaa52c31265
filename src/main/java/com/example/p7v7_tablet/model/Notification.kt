/*
 * icon is the only nullable field, and notify is a plain Int.
 */
package com.example.p7v7_tablet.model

data class Notification (
    val description:String,
    val icon:String?,
    val title:String,
    val notify:Int
)
