/*
 * Migrates from version 2 to version 3 by copying the sync-enabled state from preferences into the
 * storage that setSyncEnabledState writes, then deleting the preference.
 */
package com.galvemex.health.component.migration.impl

import com.galvemex.health.component.migration.HealthMigration
import com.galvemex.health.storage.reader.DataStorage

internal object HealthMigration_2_3 : HealthMigration(2, 3) {

    override suspend fun migrate(dataStorage: DataStorage) {
        // This is skipped when the state already exists, so a rerun never overwrites it with the
        // preference value.
        if (!dataStorage.isSyncEnabledStateExists()) {
            dataStorage.getPrefsSyncEnabledState().also { oldSyncStateInPrefs ->
                dataStorage.setSyncEnabledState(oldSyncStateInPrefs)
                dataStorage.removeSyncEnabledStatePref()
            }
        }
    }
}
