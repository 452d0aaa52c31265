/*
 * Fetches all parent packs; their ids can be passed as PackApi's parentPackID path parameter.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.ParentPack
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ParentPackApi {
    @GET("api/parent/all")
    suspend fun getAllParentPack(
        @Header("Authorization") authorization: String
    ): Response<List<ParentPack>>
}
