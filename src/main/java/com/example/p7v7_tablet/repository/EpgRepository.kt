/*
 * Fetches a single EPG program, or the full program list, for an id through the EPG API. A failed
 * call logs its HTTP code and error body, and the response is still returned to the caller
 * unchanged.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import android.util.Log
import com.example.p7v7_tablet.api.EpgProgram
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.utils.ApplicationPrefs
import java.io.IOException
import retrofit2.Response

class EpgRepository(private val context: Context) {
    @Throws(IOException::class)
    suspend fun getEpgById(id: String, authorization: String): Response<EpgProgram> {
        ApplicationPrefs(context).getDnsUrl()
        val epgApi = RetrofitInstance(context).epgApi
        val response = epgApi.getEpgById(id, authorization)
        if (!response.isSuccessful) {
            // string() reads and closes the OkHttp error body, so a caller that reads errorBody
            // again afterward finds it already consumed.
            val errorBody = response.errorBody()?.string()
            Log.e("EPG_DEBUG2", "Errore: ${response.code()}, Body: $errorBody")
        }
        return response
    }

    suspend fun getFullEpgById(id: String, authorization: String): Response<List<EpgProgram>> {
        ApplicationPrefs(context).getDnsUrl()
        val epgApi = RetrofitInstance(context).epgApi
        val response = epgApi.getFullEpgById(id, authorization)
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string()
            Log.e("EPG_DEBUG2", "Errore: ${response.code()}, Body: $errorBody")
        }
        return response
    }
}
