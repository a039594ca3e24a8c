/*
 * Copies a fixed map of string key/value pairs into DataStore preferences as a one-time migration,
 * switched on or off by a flag.
 */
package com.galvemex.encrypted.internal.migration

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class DataStoreMigration(
    private val keyValues: Map<String, String>,
    private val isEnabled: Boolean,
    private val cleanUpAfterMigration: () -> Unit,
) : DataMigration<Preferences> {
    /**
     * DataStore calls migrate only when this returns true, so a disabled migration leaves stored
     * preferences unchanged.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        return isEnabled
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        // Entries from keyValues overwrite any preference with the same name, and all other
        // preferences are kept.
        return currentData.toMutablePreferences().apply {
            keyValues.forEach { (key, value) ->
                this[stringPreferencesKey(key)] = value
            }
        }.toPreferences()
    }

    /**
     * The caller's callback runs here.
     */
    override suspend fun cleanUp() {
        cleanUpAfterMigration.invoke()
    }
}
