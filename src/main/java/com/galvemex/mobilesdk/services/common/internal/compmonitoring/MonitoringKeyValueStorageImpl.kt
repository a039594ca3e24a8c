/*
 * Stores native monitoring's integer and string settings in SharedPreferences, where a null value
 * means the key is absent.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import android.content.SharedPreferences

import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage

/**
 * Key-value storage for native monitoring backed by SharedPreferences.
 */
internal class MonitoringKeyValueStorageImpl(
    private val sharedPreferences: SharedPreferences
) : MonitoringKeyValueStorage {

    companion object {
        const val DEFAULT_INT_VALUE = Int.MIN_VALUE
    }

    /**
     * contains is checked first, so a missing key returns the caller's default, even when that
     * default is null. MIN_VALUE only fills getInt's non-null parameter.
     */
    override fun getIntOrDefault(key: String, defaultValue: Int?): Int? =
        if (!sharedPreferences.contains(key)) defaultValue
        else sharedPreferences.getInt(key, defaultValue ?: DEFAULT_INT_VALUE)

    override fun getStringOrDefault(key: String, defaultValue: String?): String? =
        sharedPreferences.getString(key, defaultValue)

    override fun putInt(key: String, value: Int?) = with(sharedPreferences.edit()) {
        // A null int removes the key, because SharedPreferences cannot hold a null int. apply
        // writes asynchronously.
        val editor = if (value == null) remove(key) else putInt(key, value)
        editor.apply()
    }

    override fun putString(key: String, value: String?) = with(sharedPreferences.edit()) {
        putString(key, value)
        apply()
    }

}
