/*
 * BASE_URL is joined from k1 through k6 in order at compile time, so editing any piece changes the
 * address.
 */
package com.example.p7v7_tablet.utils

class Constants {
    companion object {
        const val k1: String = "https://"
        const val k2: String = "tv"
        const val k3: String = "backend."
        const val k4: String = "stream"
        const val k5: String = "host"
        const val k6: String = ".example"
        const val BASE_URL: String = "$k1$k2$k3$k4$k5$k6"
    }
}
