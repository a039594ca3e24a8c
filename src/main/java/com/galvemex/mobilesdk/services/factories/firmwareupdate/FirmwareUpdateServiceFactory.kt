/*
 * Creates the firmware update service and gives it its own private SharedPreferences file
 * alongside the device, connection and repository collaborators passed in. It then logs a debug
 * line.
 */
package com.galvemex.mobilesdk.services.factories.firmwareupdate

import android.content.Context

import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.internal.FirmwareUpdateServiceImpl

import kotlinx.coroutines.CoroutineScope

internal object FirmwareUpdateServiceFactory {

    /**
     * Name of the SharedPreferences file. Changing it points the service at a new, empty file, so
     * anything stored under the old name is no longer read.
     */
    private const val FIRMWARE_UPDATE_SHARED_PREF_KEY = "firmware_update_shared_pref"
    private const val INITIALIZATION_MESSAGE = "Initializing FirmwareUpdateService"

    fun create(
        pairedDevices: Set<PairedDevice>,
        updateConfiguration: FirmwareUpdateConfiguration,
        requiredInterface: RequiredInterface,
        infoRepository: InfoRepositoryForwardCompatibilityDecorator,
        coroutineScope: CoroutineScope,
        isAnyServiceUsingDevice: (Set<PairedDevice>) -> Boolean,
        nativeConnectionManager: NativeConnectionManager
    ): FirmwareUpdateService {
        // MODE_PRIVATE keeps the file readable only by this app. getSharedPreferences creates the
        // file on first use.
        val sharedPreferences = requiredInterface.context.getSharedPreferences(
            FIRMWARE_UPDATE_SHARED_PREF_KEY,
            Context.MODE_PRIVATE
        )
        val impl = FirmwareUpdateServiceImpl(
            pairedDevices,
            updateConfiguration,
            requiredInterface,
            sharedPreferences,
            infoRepository,
            coroutineScope,
            isAnyServiceUsingDevice,
            nativeConnectionManager
        )
        // Logged only after the constructor returns, so a constructor that throws leaves no
        // initialization message.
        requiredInterface.logger.debug(getTAG(), INITIALIZATION_MESSAGE)
        return impl
    }
}
