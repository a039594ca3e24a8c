/*
 * Builds device storage by wrapping a LegacyPairingMigrator in a DeviceMigrationService and
 * handing that service to a NativeDeviceStorage, together with the handler and coroutine scope.
 */
package com.galvemex.mobilesdk.services.common.internal.devicestorage

import android.content.SharedPreferences
import android.os.Handler
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilesdk.services.pairing.internal.LegacyPairingMigrator
import kotlinx.coroutines.CoroutineScope

internal object DeviceStorageFactory {
    fun create(
        deviceRepository: Lazy<DeviceRepository>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        rootPreferences: SharedPreferences,
    ): DeviceStorageWrapper {
        // Reading deviceRepository.value here creates the lazy repository as soon as create runs,
        // and the migrator and the storage share that one instance.
        val migrator = LegacyPairingMigrator(deviceRepository.value, rootPreferences)
        val service = DeviceMigrationService(migrator)

        return NativeDeviceStorage(deviceRepository.value, handler, service, coroutineScope)
    }
}
