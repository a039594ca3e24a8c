/*
 * Defines one migration step between two component versions. Callers use execute, which runs the
 * subclass's migrate and wraps any ordinary failure in a HealthMigrationException that carries
 * both versions.
 */
package com.galvemex.health.component.migration

import com.galvemex.health.component.exception.HealthMigrationException
import com.galvemex.health.storage.reader.DataStorage
import kotlin.coroutines.cancellation.CancellationException

abstract class HealthMigration(
    val startVersion: Int,
    val endVersion: Int
) {

    @Throws(HealthMigrationException::class)
    suspend fun execute(dataStorage: DataStorage) {
        try {
            migrate(dataStorage)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw HealthMigrationException(startVersion, endVersion, e)
        }
    }

    abstract suspend fun migrate(dataStorage: DataStorage)
}
