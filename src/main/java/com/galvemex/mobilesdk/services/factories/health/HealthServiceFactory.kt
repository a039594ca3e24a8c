/*
 * Creates the health service by combining an internal connection service, a health device
 * connection manager and the health component API into HealthServiceImpl, then logs a debug line.
 * Every collaborator except the required inputs and the debug logger adapter can be injected. Each
 * one left out is built from the same paired devices, RequiredInterface and mobileScope, so all
 * the defaults describe one set of devices on one scope.
 */
package com.galvemex.mobilesdk.services.factories.health

import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.factories.connection.toAnalyticsConsentProvider
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.internal.HealthAnalyticsLogger
import com.galvemex.mobilesdk.services.health.internal.HealthCompApi
import com.galvemex.mobilesdk.services.health.internal.HealthDebugLoggerAdapter
import com.galvemex.mobilesdk.services.health.internal.HealthDeviceConnectionManager
import com.galvemex.mobilesdk.services.health.internal.HealthServiceImpl

import kotlinx.coroutines.CoroutineScope

internal object HealthServiceFactory {

    /**
     * Debug text logged once per successful create call. It is public rather than private, so code
     * outside this object can refer to it.
     */
    const val INITIALIZATION_MESSAGE = "Initializing HealthService"

    /**
     * Default values are evaluated in parameter order, and each may use only earlier parameters.
     * The default healthCompApi therefore receives the healthDeviceConnectionManager and
     * healthAnalyticsLogger chosen above, whether defaulted or passed in. Reordering these
     * parameters breaks that. nativeDebugLoggerAdapter has no default but follows defaulted ones, so callers
     * usually pass it by name.
     */
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        infoRepository: InfoRepositoryForwardCompatibilityDecorator,
        nativeConnectionManager: NativeConnectionManager,
        deviceCombinationValidator: DeviceCombinationValidator,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        mobileScope: CoroutineScope,
        healthDeviceConnectionManager: HealthDeviceConnectionManager =
            HealthDeviceConnectionManager(),
        healthAnalyticsLogger: HealthAnalyticsLogger =
            HealthAnalyticsLogger(requiredInterface.analyticsLogger),
        nativeDebugLoggerAdapter: HealthDebugLoggerAdapter,
        healthCompApi: HealthCompApi =
            HealthCompApiFactory.create(
                pairedDevices,
                requiredInterface,
                infoRepository,
                mobileScope,
                healthDeviceConnectionManager,
                toAnalyticsConsentProvider(requiredInterface),
                healthAnalyticsLogger,
                nativeDebugLoggerAdapter
            ),
        connectionService: InternalConnectionService =
            ConnectionServiceFactory.createInternalConnectionService(
                pairedDevices,
                "Health",
                requiredInterface,
                nativeConnectionManager,
                deviceCombinationValidator,
                connectDeviceValidators,
                mobileScope
            ),
    ): HealthService {
        // The same healthDeviceConnectionManager reaches HealthServiceImpl and, when healthCompApi
        // is defaulted, the health devices built in HealthCompApiFactory. A caller who passes its
        // own healthCompApi must build it with this same manager to keep the two in step. The
        // default connectionService is created with the service name "Health".
        val impl = HealthServiceImpl(
            pairedDevices,
            requiredInterface,
            connectionService,
            healthDeviceConnectionManager,
            healthCompApi
        )

        // Logged after construction, so it appears only when HealthServiceImpl was created without
        // throwing.
        requiredInterface.logger.debug(getTAG(), INITIALIZATION_MESSAGE)

        return impl
    }
}
