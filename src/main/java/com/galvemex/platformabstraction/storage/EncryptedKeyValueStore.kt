package com.galvemex.platformabstraction.storage

import androidx.security.crypto.EncryptedSharedPreferences

/**
 * A KeyValueStore over encrypted shared preferences: keys and values are encrypted on disk.
 */
class EncryptedKeyValueStore(preferences: EncryptedSharedPreferences) : KeyValueStore(preferences)
