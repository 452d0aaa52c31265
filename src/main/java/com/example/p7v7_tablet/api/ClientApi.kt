/*
 * Declares the client login and logout calls; login posts a ClientRequest body, and logout is
 * authorized by a header.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.APIResponse
import com.example.p7v7_tablet.model.Client
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ClientApi {
    @POST("api/client/login")
    suspend fun loginClient(@Body body: Client.ClientRequest): Response<Client.ClientResponse>

    /**
     * Logout sends no body, so the request carries only the Authorization header value.
     */
    @POST("api/client/logout")
    suspend fun logoutClient(@Header("Authorization") authorization: String): Response<APIResponse>
}
