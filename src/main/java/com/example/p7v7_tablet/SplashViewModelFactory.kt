/*
 * Builds SplashViewModel with its two repositories, which the default factory cannot supply to the
 * constructor.
 */
package com.example.p7v7_tablet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.p7v7_tablet.repository.DNSRepository
import com.example.p7v7_tablet.repository.VersionRepository

class SplashViewModelFactory(
    private val dnsRepository:DNSRepository,
    private val versionRepository: VersionRepository
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>):T{
        // modelClass is not checked, so callers must only request SplashViewModel from this
        // factory.
        return SplashViewModel(dnsRepository,versionRepository) as T
    }
}
