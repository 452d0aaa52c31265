/*
 * Fetches the discount for the given authorization value with a fresh RetrofitInstance per call,
 * returning the Retrofit Response unchecked so callers test isSuccessful.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.Discount
import retrofit2.Response

class DiscountRepository(val context: Context) {
    suspend fun getDiscount(authorization: String): Response<Discount> {
        return RetrofitInstance(context).discountApi.getDiscount(authorization)
    }
}
