/*
 * Builds the connection services: a public ConnectionService whose analytics events go to three
 * stores backed by SDKDatabase, and an internal native connection service bound to one named
 * client's paired devices. The object holds no state and only wires together what the caller and
 * RequiredInterface supply. Its two methods can therefore be called in any order and repeatedly,
 * and each call constructs a new service.
 */
package com.galvemex.mobilesdk.services.factories.connection

import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionService
import com.galvemex.mobilesdk.services.connection.ConnectionService
import com.galvemex.mobilesdk.services.connection.internal.ConnectionServiceImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.ConnectionAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl

import kotlinx.coroutines.CoroutineScope

internal object ConnectionServiceFactory {

    fun createConnectionService(
        coroutineScope: CoroutineScope,
        requiredInterface: RequiredInterface
    ): ConnectionService {
        val analyticsLogger = requiredInterface.analyticsLogger
        return ConnectionServiceImpl(
            analyticsLogger,
            toAnalyticsConsentProvider(requiredInterface),
            SDKDatabase.getInstance(requiredInterface.context).let {
                // Connection storage takes two DAOs and a DatabaseTransactionExecutorImpl, all
                // from the one database handle `it`. Pairing and discovery storage below each call
                // getInstance again to get their single DAO.
                ConnectionAnalyticsStorageImpl(
                    it.analyticsAppStateDao(),
                    it.connectionAnalyticsEventDao(),
                    DatabaseTransactionExecutorImpl(it)
                )
            },
            PairingAnalyticsStorageImpl(
                SDKDatabase.getInstance(
                    requiredInterface.context
                ).pairingAnalyticsEventDao()
            ),
            DiscoveryAnalyticsStorageImpl(
                SDKDatabase.getInstance(
                    requiredInterface.context
                ).discoveryAnalyticsEventDao()
            ),
            coroutineScope
        )
    }

    /**
     * Builds the native connection service for one client over the given paired devices, using the
     * handler from requiredInterface. The client is named by serviceName, for example "Health"
     * from HealthServiceFactory.
     */
    fun createInternalConnectionService(
        pairedDevices: Set<PairedDevice>,
        serviceName: String,
        requiredInterface: RequiredInterface,
        connectionManager: NativeConnectionManager,
        deviceCombinationValidator: DeviceCombinationValidator,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        coroutineScope: CoroutineScope
    ): InternalConnectionService {
        // Only one firmware-compatibility check is forwarded. From validators [A, F1, F2], where
        // F1 and F2 are FirmwareCompatibilityConnectDeviceValidator, F1 is used and A and F2 are
        // dropped. When none is present, null is passed.
        val validator = connectDeviceValidators.filterIsInstance(
            FirmwareCompatibilityConnectDeviceValidator::class.java
        ).firstOrNull()

        return NativeConnectionService(
            requiredInterface.context,
            pairedDevices,
            serviceName,
            connectionManager,
            requiredInterface.handler,
            deviceCombinationValidator,
            validator,
            coroutineScope
        )
    }
}
