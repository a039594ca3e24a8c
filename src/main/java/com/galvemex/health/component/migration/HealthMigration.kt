package com.galvemex.health.component.migration

import com.galvemex.health.component.exception.HealthMigrationException
import com.galvemex.health.storage.reader.DataStorage

abstract class HealthMigration(
    val startVersion: Int,
    val endVersion: Int
) {

    @Throws(HealthMigrationException::class)
    suspend fun execute(dataStorage: DataStorage) {
        // Any failure in migrate is rethrown with this step's start and end version, so the caller
        // can tell which step failed.
        try {
            migrate(dataStorage)
        } catch (e: Exception) {
            throw HealthMigrationException(startVersion, endVersion, e)
        }
    }

    abstract suspend fun migrate(dataStorage: DataStorage)
}
