/*
 * Keeps the access token and DNS URL as strings in one private SharedPreferences file. Getters
 * return null when a key was never set or has been removed.
 */
package com.example.p7v7_tablet.utils

import android.content.Context
import android.content.SharedPreferences

class ApplicationPrefs(val context: Context) {
    private companion object {
        const val SHARED_PREF_NAME = "LUCKY_PREF"
        const val TOKEN_NAME = "ACCESS_TOKEN"
        const val DNS_URL = "DNS_URL"
    }

    private val luckySharedPref: SharedPreferences
        get() = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    // ACCESS TOKEN
    fun editAccessToken(token: String) {
        // apply() updates memory at once but writes to disk asynchronously, without reporting
        // failure.
        luckySharedPref.edit().putString(TOKEN_NAME, token).apply()
    }
    fun getAccessToken(): String? {
        return luckySharedPref.getString(TOKEN_NAME, null)
    }
    fun removeAccessToken() {
        luckySharedPref.edit().remove(TOKEN_NAME).apply()
    }

    // DNS URL
    fun setDnsUrl(dns: String) {
        luckySharedPref.edit().putString(DNS_URL, dns).apply()
    }
    fun getDnsUrl(): String? {
        return luckySharedPref.getString(DNS_URL, null)
    }
}
