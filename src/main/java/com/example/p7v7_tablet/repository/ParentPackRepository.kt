/*
 * Loads the parent pack list for an authorization value through a RetrofitInstance built on each
 * call, returning the Response unchecked.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.ParentPack
import retrofit2.Response

class ParentPackRepository(val context: Context) {
    suspend fun getAllParentPack(authorization: String): Response<List<ParentPack>> {
        return RetrofitInstance(context).parentPackApi.getAllParentPack(authorization)
    }
}
