/*
 * Loads the notification list for the given authorization through a RetrofitInstance built per
 * call; the Retrofit Response comes back unchecked, success or failure.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.Notification
import retrofit2.Response

class NotificationRepository(val context: Context) {
    suspend fun getAllNotification(authorization: String): Response<List<Notification>> {
        return RetrofitInstance(context).notificationApi.getAllNotification(authorization)
    }
}
