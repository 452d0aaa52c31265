/*
 * Asks the server for its offered version through a RetrofitInstance made per call; the Response
 * is returned unchecked.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.Version
import retrofit2.Response

class VersionRepository(val context: Context) {
    suspend fun getVersion(): Response<Version> {
        return RetrofitInstance(context).versionApi.getVersion()
    }
}
