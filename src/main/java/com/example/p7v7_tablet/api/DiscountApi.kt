/*
 * Reads discount data with one authorized GET; the caller supplies the complete Authorization
 * header value.
 */
package com.example.p7v7_tablet.api

import com.example.p7v7_tablet.model.Discount
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface DiscountApi {
    @GET("api/discount")
    suspend fun getDiscount(
        @Header("Authorization") authorization: String
    ): Response<Discount>
}
