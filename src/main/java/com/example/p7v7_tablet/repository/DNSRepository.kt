/*
 * Fetches the DNS data with one suspend call, building a new RetrofitInstance from the context
 * each time; the Response is returned unchecked.
 */
package com.example.p7v7_tablet.repository

import android.content.Context
import com.example.p7v7_tablet.api.RetrofitInstance
import com.example.p7v7_tablet.model.DNS
import retrofit2.Response

class DNSRepository(val context: Context) {
    suspend fun getDNS(): Response<DNS> {
        return RetrofitInstance(context).dnsApi.getDns()
    }
}
