/*
 * Runs two independent requests, one for DNS data and one for version data, in viewModelScope, so
 * each is cancelled when the ViewModel is cleared. Each publishes its raw Retrofit Response to its
 * own LiveData, where observers check success and the body.
 */
package com.example.p7v7_tablet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.p7v7_tablet.model.DNS
import com.example.p7v7_tablet.model.Version
import com.example.p7v7_tablet.repository.DNSRepository
import com.example.p7v7_tablet.repository.VersionRepository

import kotlinx.coroutines.launch

import retrofit2.Response

class SplashViewModel(
    private val dnsRepository: DNSRepository,
    private val versionRepository: VersionRepository
): ViewModel() {
    val dnsResponse:MutableLiveData<Response<DNS>> = MutableLiveData()
    val versionResponse:MutableLiveData<Response<Version>> = MutableLiveData()

    fun getDns() {
        viewModelScope.launch {
            val response = dnsRepository.getDNS()
            // Assigning value directly works because viewModelScope resumes on the main thread.
            dnsResponse.value = response
        }
    }

    fun getVersion() {
        viewModelScope.launch {
            val response = versionRepository.getVersion()
            versionResponse.value = response
        }
    }
}
