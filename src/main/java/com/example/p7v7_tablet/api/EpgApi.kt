/*
 * Requests guide data for an id: api/epg returns one EpgProgram and api/fullepg returns a list.
 */
package com.example.p7v7_tablet.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EpgApi {
    @GET("api/epg/{id}")
    suspend fun getEpgById(
        @Path("id") id: String,
        @Header("Authorization") authorization: String
    ): Response<EpgProgram>

    /**
     * Takes the same id and header as getEpgById, but the body is parsed as a list.
     */
    @GET("api/fullepg/{id}")
    suspend fun getFullEpgById(
        @Path("id") id: String,
        @Header("Authorization") authorization: String
    ): Response<List<EpgProgram>>
}
