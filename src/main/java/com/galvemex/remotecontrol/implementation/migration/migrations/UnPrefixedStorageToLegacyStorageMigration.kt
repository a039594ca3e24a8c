/*
 * Moves the DomainRepository large binary entries of one DataStoreImpl under sub store
 * "-DomainRepository", as the migration tagged with version 15.0.0. migrate builds the list in
 * getFileMigrations, runs each entry in order, and returns SUCCESS unless a step throws.
 */
package com.galvemex.remotecontrol.implementation.migration.migrations

import android.content.Context

import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeys
import com.galvemex.remotecontrol.implementation.migration.DataMigration
import com.galvemex.remotecontrol.implementation.migration.Migration
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion

internal object UnPrefixedStorageToLegacyStorageMigration : Migration<Pair<Context, BinauralOptionalDeviceSerial>>(SemanticVersion(15, 0, 0)) {

    override fun migrate(input: Pair<Context, BinauralOptionalDeviceSerial>, privacyLogger: PrivacyAppLoggerAccess): MigrationResult {
        // One default-prefix store serves as both source and destination, so only the sub store
        // prefix of each entry changes.
        val dataStore = DataStoreImpl(input.first)

        // The key lists are decoded while this list is built, before any entry leaves
        // "DomainRepository".
        getFileMigrations(dataStore, input.second).forEach {
            it.migrate(dataStore, dataStore, input.second, privacyLogger)
        }

        return MigrationResult.SUCCESS
    }

    /**
     * Entries move from "DomainRepository" to "-DomainRepository", which is the reverse of the
     * file moves in SdkStorageToOwnStorageMigration. A missing serial becomes an empty-string key,
     * and a missing entry decodes from an empty byte array.
     */
    private fun getFileMigrations(fromDataStore: DataStore, deviceSerialNumbers: BinauralOptionalDeviceSerial): MutableList<DataMigration<*, *>> {
        // The entries stored under the serial numbers hold the keys of further entries to migrate
        val secureLeft = DataMigration.decode(fromDataStore.getSubStore("DomainRepository")
            .getLargeBinary(deviceSerialNumbers.leftValue ?: "", ByteArray(0)))
        // The right side repeats this lookup with its own serial.
        val secureRight = DataMigration.decode(fromDataStore.getSubStore("DomainRepository")
            .getLargeBinary(deviceSerialNumbers.rightValue ?: "", ByteArray(0)))

        return mutableListOf(
            (DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE_ID.key, "DomainRepository"))
                .toSameType(toPrefix = "-DomainRepository"),
            (DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE.key, "DomainRepository"))
                .toSameType(toPrefix = "-DomainRepository"),
            (DataMigration.fromLargeBinary(deviceSerialNumbers.leftValue ?: "", "DomainRepository"))
                .toSameType(toPrefix = "-DomainRepository"),
            (DataMigration.fromLargeBinary(deviceSerialNumbers.rightValue ?: "", "DomainRepository"))
                .toSameType(toPrefix = "-DomainRepository"),
            (DataMigration.fromLargeBinary(secureLeft, "DomainRepository"))
                .toSameType(toPrefix = "-DomainRepository"),
            (DataMigration.fromLargeBinary(secureRight, "DomainRepository"))
                .toSameType(toPrefix = "-DomainRepository")
        )
    }

}
