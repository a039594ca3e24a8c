/*
 * Assembles the native monitoring stack for a set of paired devices. It wraps the required
 * interface's logger, analytics logger, consent sources and shared preferences in adapters for the
 * native MonitoringComponent. It then creates a connection service dedicated to monitoring. The
 * connection service must exist before the devices are converted, because every MonitoringDevice
 * takes its connection-state flow from it. The same device set goes into both the
 * MonitoringComponent and the returned NativeMonitoringComponent, so both see identical devices.
 * The connection service is also returned, so callers can reach it.
 */
package com.galvemex.mobilesdk.services.factories.monitoring

import android.content.SharedPreferences

import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringAnalyticsLoggerImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringKeyValueStorageImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringLoggerAdapter
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringComponent
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.mobilecore.extensions.toFlow
import com.galvemex.nativemonitoring.MonitoringComponent
import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Suppress("EXPERIMENTAL_API_USAGE")
internal object NativeMonitoringComponentFactory {

    fun create(
        pairedDevices: Set<PairedDevice>,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        deviceCombinationValidator: DeviceCombinationValidator,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        requiredInterface: RequiredInterface,
        sharedPreferences: SharedPreferences,
        connectionManager: NativeConnectionManager,
        infoAccessPoint: InfoAccessPoint
    ): NativeMonitoringComponent {
        val loggerAdapter = MonitoringLoggerAdapter()
        val analyticsLogger =
            MonitoringAnalyticsLoggerImpl(requiredInterface.analyticsLogger)
        // Consent is read through two sources: the caller's consentProvider and a
        // RequiredConsentProviderImpl built from the Android context. AnalyticsConsentProviderImpl
        // receives both.
        val consentProvider =
            AnalyticsConsentProviderImpl(
                requiredInterface.consentProvider,
                RequiredConsentProviderImpl(requiredInterface.context)
            )
        // This connection service runs on its own CoroutineScope(dispatcher), not the passed
        // scope. Because kotlinx adds a fresh Job when the context has none, cancelling scope does
        // not cancel this service's coroutines.
        val connectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices = pairedDevices,
            serviceName = "Monitoring",
            requiredInterface = requiredInterface,
            connectionManager = connectionManager,
            deviceCombinationValidator = deviceCombinationValidator,
            connectDeviceValidators = connectDeviceValidators,
            coroutineScope = CoroutineScope(dispatcher)
        )

        val nativeMonitoringDevices = pairedDevices.toNativeMonitoringDevicesWithNativeMc(
            scope = scope,
            connectionService = connectionService
        )
        // MonitoringKeyValueStorageImpl is created here over the caller's SharedPreferences, so
        // the component's stored values live in that preferences file.
        val nativeMonitoringComponent = MonitoringComponent(
            nativeMonitoringDevices,
            loggerAdapter,
            analyticsLogger,
            consentProvider,
            MonitoringKeyValueStorageImpl(sharedPreferences),
            infoAccessPoint,
            scope
        )

        return NativeMonitoringComponent(
            devices = nativeMonitoringDevices,
            component = nativeMonitoringComponent,
            connectionService = connectionService
        )
    }

    /**
     * Converts paired devices by keying each one's mobileCoreDevice by its contextId. Duplicate
     * contextIds collapse, and the later entry in iteration order wins. Entries whose
     * mobileCoreDevice is null are then dropped. For example, {A→d1, A→d2, B→null} becomes the map
     * {A→d2, B→null}, which yields one MonitoringDevice for d2 with contextId A. An empty input
     * gives an empty set.
     */
    internal fun Set<PairedDevice>.toNativeMonitoringDevicesWithNativeMc(
        scope: CoroutineScope,
        connectionService: InternalConnectionService
    ): Set<MonitoringDevice> = this
        .map { it.contextId to it.mobileCoreDevice }
        .toMap()
        .mapNotNull { pair ->
            pair.value?.let {
                MonitoringDevice(
                    device = it,
                    connectionStateFlow = connectionService.deviceStates.toFlow(true),
                    scope = scope,
                    observableContextId = pair.key
                )
            }
        }
        .toSet()
}
