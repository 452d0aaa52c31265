/*
 * Fetches all notifications in one authorized GET that takes no paging or filter parameters.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.Notification
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface NotificationApi {
    @GET("api/notification/all")
    suspend fun getAllNotification(
        @Header("Authorization") authorization: String
    ): Response<List<Notification>>
}
