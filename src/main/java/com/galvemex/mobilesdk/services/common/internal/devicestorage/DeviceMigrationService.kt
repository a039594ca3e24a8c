/*
 * Runs the legacy pairing migration at most one caller at a time, using a coroutine mutex around
 * the check and the migration.
 */
package com.galvemex.mobilesdk.services.common.internal.devicestorage

import com.galvemex.mobilesdk.services.pairing.internal.LegacyPairingMigrator
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Service that performs device migration if needed.
 */
internal class DeviceMigrationService(
    private val migrator: LegacyPairingMigrator,
) {
    private val mutex = Mutex()

    /**
     * Performs device migration if needed.
     */
    suspend fun migrateIfNeeded() =
        mutex.withLock {
            // Checking inside the same lock means a second caller sees the result of a migration
            // that has already finished, so the two callers never both migrate.
            val shouldPerformPairingMigration = migrator.isMigrationNeeded()

            if (shouldPerformPairingMigration) {
                migrator.migratePairedDevices()
            }
        }
}
