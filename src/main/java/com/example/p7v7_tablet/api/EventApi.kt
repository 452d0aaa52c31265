/*
 * Lists the events for one pack, with the pack id placed in the URL path.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.Event
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EventApi {
    /**
     * The header comes before the path id here, the reverse of EpgApi's parameter order.
     */
    @GET("api/event/all/{id}")
    suspend fun getAllEvent(
        @Header("Authorization") authorization: String,
        @Path("id") packID: String
    ): Response<List<Event>>
}
