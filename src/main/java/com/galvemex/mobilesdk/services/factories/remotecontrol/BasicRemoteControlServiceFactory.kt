/*
 * Builds the basic remote control service for a set of paired devices. It first creates an
 * internal connection service tagged "RemoteControl" through ConnectionServiceFactory, then picks
 * an implementation based on containsUnitronDevices(). When that check is true, it runs the
 * initLdsManagerIfNeeded callback and then builds LdsBasicRemoteControlServiceImpl. Otherwise it
 * builds BasicRemoteControlServiceImpl with the supplied remoteControlFactory. Both branches
 * receive the same connection service, and a debug message is written once either instance exists.
 */
package com.galvemex.mobilesdk.services.factories.remotecontrol

import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import com.galvemex.mobilesdk.services.remotecontrol.internal.lds.LdsBasicRemoteControlServiceImpl
import kotlinx.coroutines.CoroutineScope

internal object BasicRemoteControlServiceFactory {
    private const val INITIALIZATION_MESSAGE = "Initializing BasicRemoteControlService"

    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        nativeConnectionManager: NativeConnectionManager,
        deviceCombinationValidator: DeviceCombinationValidator,
        connectDeviceValidators: List<FirmwareCompatibilityConnectDeviceValidator>,
        remoteControlFactory: RemoteControlFactory,
        mobileScope: CoroutineScope,
        initLdsManagerIfNeeded: () -> Unit,
    ): BasicRemoteControlServiceBase {
        // The connection service is created before the device check. If this call throws, neither
        // implementation is built and initLdsManagerIfNeeded is never invoked.
        val internalConnectionService =
            ConnectionServiceFactory.createInternalConnectionService(
                pairedDevices,
                "RemoteControl",
                requiredInterface,
                nativeConnectionManager,
                deviceCombinationValidator,
                connectDeviceValidators,
                mobileScope,
            )
        val basicRemoteControlService: BasicRemoteControlServiceBase =
            if (pairedDevices.containsUnitronDevices()) {
                PrivacyLoggerImpl.info(TAG, Public("Initialize LdsBasicRemoteControlService"))
                // This runs only on this branch and before the constructor below, so any setup the
                // callback does is finished when LdsBasicRemoteControlServiceImpl is created.
                initLdsManagerIfNeeded()
                LdsBasicRemoteControlServiceImpl(
                    pairedDevices,
                    requiredInterface,
                    internalConnectionService,
                )
            } else {
                PrivacyLoggerImpl.info(TAG, Public("Initialize BasicRemoteControlService"))
                // remoteControlFactory is used only on this branch. The other implementation never
                // receives it.
                BasicRemoteControlServiceImpl(
                    pairedDevices,
                    requiredInterface,
                    remoteControlFactory,
                    internalConnectionService,
                )
            }
        // This runs after either branch and goes through requiredInterface.logger, separately from
        // the PrivacyLoggerImpl info calls above.
        requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE)
        return basicRemoteControlService
    }
}
