/*
 * Fetches all events for a pack id with the given authorization, building a RetrofitInstance per
 * call and returning the raw Response.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.Event
import retrofit2.Response

class EventRepository(val context: Context) {
    suspend fun getAllEvent(authorization: String, packID: String): Response<List<Event>> {
        return RetrofitInstance(context).eventApi.getAllEvent(authorization, packID)
    }
}
