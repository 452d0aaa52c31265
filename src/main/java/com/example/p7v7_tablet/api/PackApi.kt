/*
 * Lists packs with one authorized GET; the parentPackID argument fills the {id} path segment.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.Pack
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PackApi {
    @GET("api/pack/all/{id}")
    suspend fun getAllPack(
        @Header("Authorization") authorization: String,
        @Path("id") parentPackID: String
    ): Response<List<Pack>>
}
