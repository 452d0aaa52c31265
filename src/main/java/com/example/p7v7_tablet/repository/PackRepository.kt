/*
 * Fetches all packs under a parent id with the given authorization, building a RetrofitInstance
 * per call and returning the raw Response.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.Pack
import retrofit2.Response

class PackRepository(val context: Context) {
    suspend fun getAllPack(authorization: String, parentID: String): Response<List<Pack>> {
        return RetrofitInstance(context).packApi.getAllPack(authorization, parentID)
    }
}
