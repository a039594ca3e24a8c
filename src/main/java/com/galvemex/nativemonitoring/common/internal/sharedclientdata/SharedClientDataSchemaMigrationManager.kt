package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.getSchemaVersion
import com.galvemex.nativemonitoring.common.internal.extensions.toByte
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSchemaVersion
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.withTransaction
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

internal class SharedClientDataSchemaMigrationManager(
    private val logger: PrivacyLogger
) {
    /**
     * Updates data on the device with new default values, if necessary.
     *
     * Checks if the [data] already has the [latest schema version][SharedClientDataVersion.latest].
     * If so the data is returned, otherwise
     * [migrateToLatestSchemaVersion] is called with the current schema version and
     * the data on the device is updated.
     */
    suspend fun migrateToLatestSchemaVersionIfNeeded(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<ByteArray> {
        // Without at least the schema version byte there is nothing to migrate, so the call fails
        // instead of throwing an index exception.
        if (SharedClientDataItem.SCHEMA_VERSION.startIndex !in data.indices) {
            return Result.failure(
                IllegalArgumentException(
                    "SCHEMA_VERSION index ${SharedClientDataItem.SCHEMA_VERSION.startIndex} " +
                            "is out of bounds for data of size ${data.size}"
                )
            )
        }

        val schemaVersion = data[SharedClientDataItem.SCHEMA_VERSION.startIndex].getSchemaVersion()
        logger.verbose(
            TAG,
            ("migrateToLatestSchemaVersionIfNeeded " +
                    "schemaVersion: ${schemaVersion.toLogSchemaVersion()} - " +
                    "latestSchemaVersion: ${SharedClientDataVersion.latest.toLogSchemaVersion()}")
                .toPublic()
        )

        // Data at or above the latest version, including newer versions, is returned unchanged and
        // never downgraded.
        return if (schemaVersion >= SharedClientDataVersion.latest) {
            Result.success(data)
        } else {
            migrateToLatestSchemaVersion(schemaVersion, data, device)
        }
    }

    /**
     * Updates data on the device with new default values for items introduced after
     * the [currentSchemaVersion].
     */
    private suspend fun migrateToLatestSchemaVersion(
        currentSchemaVersion: SharedClientDataVersion,
        data: ByteArray,
        device: MonitoringDevice
    ): Result<ByteArray> {
        val logMessage = ("migrateToLatestSchemaVersion from $currentSchemaVersion " +
                "to ${SharedClientDataVersion.latest}")
            .toPublic()
        try {
            // Only items strictly newer than the stored version get defaults, so existing values
            // stay as they are.
            val newItemsToWrite = SharedClientDataItem.entries.filter {
                it.availableSinceSchemaVersion.value > currentSchemaVersion.value
            }

            newItemsToWrite.forEach {
                writeDefaultValueToSharedClientDataItemOrThrow(item = it, data = data)
            }

            // Last thing to be written is the new schema version
            data[SharedClientDataItem.SCHEMA_VERSION.startIndex] =
                SharedClientDataVersion.latest.toByte()

            // Update data on devices inside a transaction.
            device.withTransaction {
                // The inner getOrThrow turns a failed write into a failed transaction block, and
                // the outer one passes that failure to the catch.
                it.writeSharedClientData(data).getOrThrow()
            }.getOrThrow()
        } catch (e: Exception) {
            logger.verbose(
                TAG,
                logMessage, e.toLogError().toPublic()
            )
            // The caller's array is changed in place, so it may already hold new defaults and
            // version when this fails.
            return Result.failure(e)
        }
        return Result.success(data)
    }

    private fun writeDefaultValueToSharedClientDataItemOrThrow(
        item: SharedClientDataItem, data: ByteArray
    ) {
        // Items without a default keep their current bytes.
        val defaultValue: Byte = item.defaultValue ?: return
        // A failed require throws, which the caller's catch turns into a failure result.
        require(item.startIndex + item.length <= data.size) {
            "SharedClientDataItem $item is out of bounds"
        }

        // Every byte of the item gets the same value. For example, length 3 with default 1 writes
        // 1, 1, 1.
        repeat(item.length) { index ->
            data[item.startIndex + index] = defaultValue
        }
    }
}
