/*
 * Moves remote-control data into the store that uses DataStoreImpl's default prefix, as the
 * migration tagged with version 16.0.0. migrate opens three DataStoreImpl views on one Context,
 * each configured for the same serials. Preference entries are copied from the mobilesdk-prefixed
 * store and large binary entries from the "remotecontrol" store, and both groups land in the
 * default store. Preference moves run first, and the method returns SUCCESS unless a step throws.
 */
package com.galvemex.remotecontrol.implementation.migration.migrations

import android.content.Context
import android.util.Base64

import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeys
import com.galvemex.remotecontrol.implementation.migration.DataMigration
import com.galvemex.remotecontrol.implementation.migration.Migration
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion

internal object SdkStorageToOwnStorageMigration : Migration<Pair<Context, BinauralOptionalDeviceSerial>>(SemanticVersion(16, 0, 0)) {

    override fun migrate(input: Pair<Context, BinauralOptionalDeviceSerial>, privacyLogger: PrivacyAppLoggerAccess): MigrationResult {
        // Source for the preference entries only; the file entries are read from newDataStore.
        val sdkDataStore = DataStoreImpl(input.first).apply {
            prefStorePrefix = "com.galvemex.mobilesdk.remotecontrol"
            configureFor(input.second)
        }

        // Source for the large binary entries; this is the only store with prefix subdirectories
        // turned off.
        val newDataStore = DataStoreImpl(input.first).apply {
            prefStorePrefix = "remotecontrol"
            createSubdirectoriesForPrefixes = false
            configureFor(input.second)
        }

        // Destination for both groups, left on DataStoreImpl's default prefix.
        val ownDataStore = DataStoreImpl(input.first).apply {
            configureFor(input.second)
        }

        // Each preference entry is read from sdkDataStore and written to ownDataStore.
        getPreferenceMigrations().forEach {
            it.migrate(sdkDataStore, ownDataStore, input.second, privacyLogger)
        }

        // The key lists are decoded while this list is built, so they are read before any file
        // entry is moved.
        getFileMigrations(newDataStore, input.second).forEach {
            it.migrate(newDataStore, ownDataStore, input.second, privacyLogger)
        }

        return MigrationResult.SUCCESS
    }

    /**
     * The toggle limit is converted from a string to an Int, and falls back to 4 when it does not
     * parse ("7" gives 7, "abc" gives 4). The UAB cache is decoded from unwrapped Base64 into raw
     * bytes. The HD state ids and unsaved-change flags keep their type, with one entry for each
     * side.
     */
    private fun getPreferenceMigrations(): MutableList<DataMigration<*, *>> {
        return mutableListOf(
            (DataMigration.fromString(StorageKeys.TOGGLE_LIMIT_CACHE.key))
                .toInt { it.toIntOrNull() ?: 4 },
            (DataMigration.fromString(StorageKeys.UAB_CACHE.key))
                .toBinary { Base64.decode(it, Base64.NO_WRAP) },
            DataMigration.fromString(StorageKeys.LAST_KNOWN_HD_STATE_ID.leftKey).toSameType(),
            DataMigration.fromString(StorageKeys.LAST_KNOWN_HD_STATE_ID.rightKey).toSameType(),
            DataMigration.fromBoolean(StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES.leftKey).toSameType(),
            DataMigration.fromBoolean(StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES.rightKey).toSameType()
        )
    }

    /**
     * Every entry moves from sub store "-DomainRepository" to "DomainRepository". A side without a
     * serial uses the empty string as its key, and a missing entry is read as an empty byte array
     * before decode.
     */
    private fun getFileMigrations(fromDataStore: DataStore, deviceSerialNumbers: BinauralOptionalDeviceSerial): MutableList<DataMigration<*, *>> {
        // The entries stored under the serial numbers hold the keys of further entries to migrate
        val secureLeft = DataMigration.decode(fromDataStore.getSubStore("-DomainRepository")
            .getLargeBinary(deviceSerialNumbers.leftValue ?: "", ByteArray(0)))
        val secureRight = DataMigration.decode(fromDataStore.getSubStore("-DomainRepository")
            .getLargeBinary(deviceSerialNumbers.rightValue ?: "", ByteArray(0)))

        return mutableListOf(
            (DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE_ID.key, "-DomainRepository"))
                .toSameType(toPrefix = "DomainRepository"),
            (DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE.key, "-DomainRepository"))
                .toSameType(toPrefix = "DomainRepository"),
            (DataMigration.fromLargeBinary(deviceSerialNumbers.leftValue ?: "", "-DomainRepository"))
                .toSameType(toPrefix = "DomainRepository"),
            (DataMigration.fromLargeBinary(deviceSerialNumbers.rightValue ?: "", "-DomainRepository"))
                .toSameType(toPrefix = "DomainRepository"),
            (DataMigration.fromLargeBinary(secureLeft, "-DomainRepository"))
                .toSameType(toPrefix = "DomainRepository"),
            (DataMigration.fromLargeBinary(secureRight, "-DomainRepository"))
                .toSameType(toPrefix = "DomainRepository")
        )
    }

}
