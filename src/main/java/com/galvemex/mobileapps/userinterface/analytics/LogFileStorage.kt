package com.galvemex.mobileapps.userinterface.analytics

import androidx.security.crypto.EncryptedSharedPreferences

/**
 * Android implementation of a persistent file storage which is implemented using Android Keystore, i.e. an [EncryptedSharedPreferences]
 */
class LogFileStorage(encryptedSharedPreferences: EncryptedSharedPreferences)  : EncryptedSharedPreferencesFileStorage(encryptedSharedPreferences, "OPTIMA_LOGS-")
