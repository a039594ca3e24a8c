/*
 * Migrates from version 1 to version 2 by clearing legacy health records at most once. A stored
 * flag lets repeated runs skip the removal.
 */
package com.galvemex.health.component.migration.impl

import com.galvemex.health.component.migration.HealthMigration
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.reader.DataStorage

internal object HealthMigration_1_2 : HealthMigration(1, 2) {

    override suspend fun migrate(dataStorage: DataStorage) {
        // The flag check keeps this step harmless when it runs again, for example after a later
        // step failed before the executor saved the new version.
        if (dataStorage.isLegacyHealthRecordsCleared()) {
            logD(
                TAG,
                DebugMessage.publicMessage("Skipping auto legacy health records removal because they were previously removed.")
            )
            return
        }

        // Both results lead to the same outcome and differ only in the debug message.
        when (dataStorage.clearLegacyHealthRecords()) {
            ClearLegacyHealthRecordsResult.RECORDS_CLEARED ->
                logD(
                    TAG,
                    DebugMessage.publicMessage("Legacy health records removed.")
                )
            ClearLegacyHealthRecordsResult.RECORDS_NOT_FOUND ->
                logD(
                    TAG,
                    DebugMessage.publicMessage("Legacy health records not found.")
                )
        }

        // The flag is set whether records were removed or none were found. If clearing throws, the
        // flag stays unset and the removal is tried again on the next run.
        dataStorage.setLegacyHealthRecordsCleared()
    }

    private const val TAG = "HCMigration_1_2"
}
