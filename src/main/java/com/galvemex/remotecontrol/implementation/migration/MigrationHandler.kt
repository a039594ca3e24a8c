package com.galvemex.remotecontrol.implementation.migration

import android.content.Context
import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.implementation.migration.migrations.SdkStorageToOwnStorageMigration
import com.galvemex.remotecontrol.implementation.migration.migrations.UnPrefixedStorageToLegacyStorageMigration
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion
import com.galvemex.remotecontrol.interfacemodel.versioning.getSemVer
import com.galvemex.remotecontrol.interfacemodel.versioning.setSemVer

/**
 * Brings the stored data of a device pair up to this version: runs, in order, every migration whose
 * threshold lies between the version that last wrote the store and this one, then records this one.
 */
internal class MigrationHandler(
    private val context: Context,
    private val analyticsLogger: AnalyticsLoggerImpl,
    private val privacyLogger: PrivacyAppLoggerAccess,
) {
    private val migrations = listOf(UnPrefixedStorageToLegacyStorageMigration, SdkStorageToOwnStorageMigration)

    fun handle(dataStore: DataStore, pairedDevices: SideRelated.Individual<RCDevice?>) {
        val serials = BinauralOptionalDeviceSerial(
            pairedDevices.lvalue?.deviceDescriptor?.serialNr,
            pairedDevices.rvalue?.deviceDescriptor?.serialNr,
        )
        // A store that no version wrote yet counts as older than every migration.
        val from = dataStore.getSemVer(VERSION_KEY, SemanticVersion(0, 0, 0))
        migrations.forEach {
            it.migrateIfApplicable(from, VERSION, analyticsLogger, privacyLogger, dataStore.toString(), context to serials)
        }
        dataStore.setSemVer(VERSION_KEY, VERSION)
    }

    companion object {
        private const val VERSION_KEY = "RemoteControlVersion"
        val VERSION = SemanticVersion(45, 5, 4)
    }
}
