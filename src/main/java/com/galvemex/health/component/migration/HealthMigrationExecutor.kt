/*
 * Brings stored data up to HealthConfig.VERSION by running each registered migration whose range
 * falls inside the span from the stored version to the current one, and then saves the new
 * version. Steps run in list order, so later steps see the results of earlier ones.
 */
package com.galvemex.health.component.migration

import com.galvemex.health.component.HealthConfig
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.storage.reader.DataStorage

internal class HealthMigrationExecutor(
    private val storage: DataStorage,
    private val migrations: List<HealthMigration>
) {

    suspend fun migrate() {
        var storedComponentVersion = storage.getComponentVersion()
        // No stored version is treated as the first version.
        if (storedComponentVersion == 0) {
            storedComponentVersion = 1
        }

        val currentComponentVersion = HealthConfig.VERSION

        // Equal versions mean there is nothing to do, and the stored version is not rewritten.
        if (storedComponentVersion == currentComponentVersion) {
            return
        }
        logD(
            TAG,
            DebugMessage.publicMessage("Starting migration from version $storedComponentVersion to $currentComponentVersion...")
        )
        // For example, with stored 1 and current 3, the 1→2 and 2→3 steps are kept and a 3→4 step
        // is dropped.
        migrations.filter {
            it.startVersion >= storedComponentVersion &&
                it.endVersion <= currentComponentVersion
        }
            .forEach { migrate -> migrate.execute(storage) }
        // The new version is saved only after every step succeeds. A thrown failure leaves the old
        // version in place, so the next call runs all the steps again.
        storage.setComponentVersion(currentComponentVersion)
        logD(
            TAG,
            DebugMessage.publicMessage("Migration from version $storedComponentVersion to $currentComponentVersion is completed.")
        )
    }

    companion object {
        private const val TAG = "HealthMigrationExecutor"
    }
}
