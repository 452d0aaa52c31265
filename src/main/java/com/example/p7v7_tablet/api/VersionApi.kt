/*
 * Fetches version information with an unauthenticated GET through the fixed-host client.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.Version
import retrofit2.Response
import retrofit2.http.GET

interface VersionApi {
    @GET("api/file/version")
    suspend fun getVersion(): Response<Version>
}
