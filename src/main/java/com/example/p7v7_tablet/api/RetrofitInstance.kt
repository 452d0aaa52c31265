/*
 * Holds two Retrofit clients and hands out the API interfaces. A fixed-host client serves the DNS
 * and version lookups. The main client's base URL comes from ApplicationPrefs. Everything is lazy,
 * so nothing is built until first read.
 */
package com.example.p7v7_tablet.api

import android.content.Context
import com.example.p7v7_tablet.utils.ApplicationPrefs
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitInstance(context: Context) {

    // Base URL comes from the DNS address stored in the preferences
    private val retrofitMain: Retrofit by lazy {
        // Runs once, when a main-server API is first read. getDnsUrl must be non-null by then or
        // the !! throws, and later URL changes are not seen.
        Retrofit.Builder()
            .baseUrl(ApplicationPrefs(context).getDnsUrl()!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://mob-api.example")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * These two use the fixed host, so they work before any DNS URL is stored.
     */
    val dnsApi: DNSApi by lazy { retrofit.create(DNSApi::class.java) }
    val versionApi: VersionApi by lazy { retrofit.create(VersionApi::class.java) }
    val clientApi: ClientApi by lazy { retrofitMain.create(ClientApi::class.java) }
    val parentPackApi: ParentPackApi by lazy { retrofitMain.create(ParentPackApi::class.java) }
    val packApi: PackApi by lazy { retrofitMain.create(PackApi::class.java) }
    val eventApi: EventApi by lazy { retrofitMain.create(EventApi::class.java) }
    val discountApi: DiscountApi by lazy { retrofitMain.create(DiscountApi::class.java) }
    val notificationApi: NotificationApi by lazy { retrofitMain.create(NotificationApi::class.java) }
    val epgApi: EpgApi by lazy { retrofitMain.create(EpgApi::class.java) }
}
