/*
 * Keeps one encrypted preference entry per device, holding its last sent timestamp under a key
 * built from a fixed prefix plus the device id.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.data.local

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecureEMonitoringStorage @Inject constructor(
    private val encryptedSharedPreferences: EncryptedSharedPreferences
) : EMonitoringStorage {

    override fun saveLastSentTimestamp(deviceId: String, timestamp: Long) {
        encryptedSharedPreferences.edit {
            // The core-ktx edit block applies the change asynchronously, because commit is not
            // requested.
            putLong(KEY_PREFIX + deviceId, timestamp)
        }
    }

    /**
     * A device with no saved entry reads as 0L.
     */
    override fun getLastSentTimestamp(deviceId: String): Long =
        encryptedSharedPreferences.getLong(
            KEY_PREFIX + deviceId,
            /* defaultValue = */ 0L
        )

    companion object {
        private const val KEY_PREFIX = "eMonitoringLastSubmissionDate_"
    }
}
