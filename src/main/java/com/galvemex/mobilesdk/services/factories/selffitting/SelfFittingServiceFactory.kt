/*
 * Creates the self-fitting service, which is only offered for device sets where
 * containsUnitronDevices() is true. A connection service tagged "SelfFitting" is always created
 * first. For a supported set, the onUnitronDevicesPresent callback runs and an
 * LdsSelfFittingServiceImpl is returned. Any other set logs an error and raises SMException with
 * InvalidArgument, InvalidDeviceSet and UnsupportedDevice nested in that order.
 */
package com.galvemex.mobilesdk.services.factories.selffitting

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.mobilesdk.services.selffitting.internal.LdsSelfFittingServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal object SelfFittingServiceFactory {
    const val INITIALIZATION_MESSAGE = "Initializing SelfFittingService"

    /**
     * coroutineScope goes only to the connection service, while dispatcher goes only to
     * LdsSelfFittingServiceImpl.
     */
    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        deviceCombinationValidator: DeviceCombinationValidator,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        nativeConnectionManager: NativeConnectionManager,
        onUnitronDevicesPresent: () -> Unit,
    ): SelfFittingService {
        // This is built even for device sets that are rejected below. Any exception from creating
        // it therefore surfaces before the device check or the callback.
        val internalConnectionService =
            ConnectionServiceFactory
                .createInternalConnectionService(
                    pairedDevices,
                    "SelfFitting",
                    requiredInterface,
                    nativeConnectionManager,
                    deviceCombinationValidator,
                    connectDeviceValidators,
                    coroutineScope,
                )
        if (pairedDevices.containsUnitronDevices()) {
            PrivacyLoggerImpl.info(TAG, Public("Initialize SelfFittingService"))
            // The callback runs before the implementation is constructed, and only when a
            // supported set is present.
            onUnitronDevicesPresent()
            return LdsSelfFittingServiceImpl(
                pairedDevices,
                requiredInterface,
                dispatcher,
                internalConnectionService,
            ).also {
                // also logs the debug message and then returns the same instance unchanged.
                requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE)
            }
        } else {
            // For a device set that fails containsUnitronDevices(), no service is returned. The
            // caller gets this SMException instead, after the connection service has already been
            // created.
            PrivacyLoggerImpl.error(TAG, Public("UnsupportedDevice for SelfFittingService"))
            throw SMException(
                SMError.InvalidArgument(
                    InvalidArgumentReason.InvalidDeviceSet(
                        InvalidDeviceSetReason.UnsupportedDevice(),
                    ),
                ),
            )
        }
    }
}
