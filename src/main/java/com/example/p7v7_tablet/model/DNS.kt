/*
 * Holds one link string, read from the JSON key "dns".
 */
package com.example.p7v7_tablet.model

import com.google.gson.annotations.SerializedName

data class DNS (
    @SerializedName("dns") val link:String
)
