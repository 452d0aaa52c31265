/*
 * Fetches the DNS record with a GET that needs no Authorization header.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.DNS
import retrofit2.Response
import retrofit2.http.GET

interface DNSApi {
    @GET("api/file/dns")
    suspend fun getDns(): Response<DNS>
}
