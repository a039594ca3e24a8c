/*
 * Builds the asynchronous remote support service for a set of paired devices. It first creates an
 * internal connection service for those devices. It accepts the set only if it contains Unitron
 * devices. In that case it logs, runs the caller's callback and wraps the devices, required
 * interface and connection in LdsAsynchronousRemoteSupportServiceImpl. Otherwise it logs an error
 * and throws.
 */
package com.galvemex.mobilesdk.services.factories.asyncremotesupport

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.asyncremotesupport.internal.LdsAsynchronousRemoteSupportServiceImpl
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory

import kotlinx.coroutines.CoroutineScope

internal object AsynchronousRemoteSupportServiceFactory {
    private const val INITIALIZATION_MESSAGE = "Initializing AsynchronousRemoteSupportService"

    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        coroutineScope: CoroutineScope,
        deviceCombinationValidator: DeviceCombinationValidator,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        nativeConnectionManager: NativeConnectionManager,
        onUnitronDevicesPresent: () -> Unit
    ): com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService {
        // The connection service is created before the device check, so it is built even when the
        // set is then rejected and an exception is thrown.
        val connection: InternalConnectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices,
            "AsynchronousRemoteSupport",
            requiredInterface,
            nativeConnectionManager,
            deviceCombinationValidator,
            connectDeviceValidators,
            coroutineScope
        )

        // Only device sets containing Unitron devices are supported
        val newSupportService: AsynchronousRemoteSupportService = when (pairedDevices.containsUnitronDevices()) {
            true -> {
                PrivacyLoggerImpl.info(
                    TAG,
                    Public("Initialize AsynchronousRemoteSupportService")
                )
                // The callback runs before the implementation is constructed, so it fires even if
                // that constructor throws.
                onUnitronDevicesPresent()

                LdsAsynchronousRemoteSupportServiceImpl(
                    pairedDevices,
                    requiredInterface,
                    connection
                )
            }
            false -> {
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("UnsupportedDevice for AsynchronousRemoteSupportService")
                )
                // Rejection surfaces as an SMException nesting InvalidArgument, then
                // InvalidDeviceSet, then UnsupportedDevice, so callers can match on the exact
                // reason.
                throw SMException(
                    error = SMError.InvalidArgument(
                        reason = InvalidArgumentReason.InvalidDeviceSet(
                            reason = InvalidDeviceSetReason.UnsupportedDevice()
                        )
                    )
                )
            }
        }

        // Reached only on the supported path, because the false branch throws. This debug message
        // goes through the required interface's logger, unlike the PrivacyLoggerImpl calls above.
        requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE)

        return newSupportService
    }
}
