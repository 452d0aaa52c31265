/*
 * Forwards login and logout calls to the client API and returns the raw Retrofit Response, so
 * callers must check success themselves. A new RetrofitInstance is built on each call from the
 * stored context.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.APIResponse
import com.example.p7v7_tablet.model.Client
import retrofit2.Response

class ClientRepository(val context: Context) {
    suspend fun loginClient(clientRequest: Client.ClientRequest): Response<Client.ClientResponse> {
        return RetrofitInstance(context).clientApi.loginClient(clientRequest)
    }

    suspend fun logoutClient(authorization: String): Response<APIResponse> {
        return RetrofitInstance(context).clientApi.logoutClient(authorization)
    }
}
