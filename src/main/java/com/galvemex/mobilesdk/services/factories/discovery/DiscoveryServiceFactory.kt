/*
 * Creates the discovery service from the native core's discovery component. When an analytics
 * tracker is given, it also hooks the service's discovery event flow into that tracker.
 */
package com.galvemex.mobilesdk.services.factories.discovery

import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLogger
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTracker
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.discovery.internal.DiscoveryServiceImpl

import kotlinx.coroutines.CoroutineScope

internal object DiscoveryServiceFactory {
    /**
     * Reading nativeMobileCore.value forces the lazy native core to initialise on the calling
     * thread if it has not been initialised yet.
     */
    fun create(
        requiredInterface: RequiredInterface,
        nativeMobileCore: Lazy<MobileCoreLib>,
        coroutineScope: CoroutineScope,
        deviceContextLogger: DeviceContextLogger,
        connectionAnalyticsTracker: ConnectionAnalyticsTracker?
    ): DiscoveryService =
        DiscoveryServiceImpl(
            nativeMobileCore.value.discoveryService,
            deviceContextLogger,
            coroutineScope,
            requiredInterface
        ).also {
            // With a null tracker, discovery events are not tracked, but the service is still
            // returned.
            connectionAnalyticsTracker?.trackDiscoveries(it.deviceDiscoveryEventFlow)
        }
}
