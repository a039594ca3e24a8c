/*
 * Builds the configuration service for a set of paired devices. It passes the caller's required
 * interface, connection service, monitoring configuration service and dispatcher straight into
 * ConfigurationServiceImpl, then logs a debug message. It performs no device check and creates no
 * connection itself; the caller supplies one.
 */
package com.galvemex.mobilesdk.services.factories.configuration

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.configuration.internal.ConfigurationServiceImpl
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService as MonitoringConfigurationService

import kotlinx.coroutines.CoroutineDispatcher

internal object ConfigurationServiceFactory {
    private const val INITIALIZATION_MESSAGE = "Initializing Configuration"

    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: InternalConnectionService,
        monitoringConfigurationService: MonitoringConfigurationService,
        dispatcher: CoroutineDispatcher
    ): ConfigurationService {
        // Named arguments map pairedDevices to the implementation's devicesToUse parameter, in an
        // order that differs from this method's parameters.
        val newService = ConfigurationServiceImpl(
            devicesToUse = pairedDevices,
            requiredInterface = requiredInterface,
            dispatcher = dispatcher,
            monitoringConfigurationService = monitoringConfigurationService,
            connectionService = connectionService
        )

        // Logged after construction, so the message appears only if the constructor returns
        // without throwing.
        requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE)

        return newService
    }
}
