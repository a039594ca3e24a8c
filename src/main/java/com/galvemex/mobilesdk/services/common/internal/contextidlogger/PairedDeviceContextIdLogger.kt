package com.galvemex.mobilesdk.services.common.internal.contextidlogger

import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Logger for device contexts of paired devices.
 *
 * This logger observes the [StateFlow] of paired devices and manages device context logging based on the current consent status and changes in device context id.
 *
 * - It subscribes to changes in the set of paired devices
 * - It registers and unregisters observers for device context id changes.
 * - It responds to changes in user consent by logging device contexts.
 *
 * @property pairedDevices A [StateFlow] containing the set of currently paired devices.
 * @property consentProvider The provider that supplies the current consent status.
 * @property deviceContextLogger Used for logging the device context information.
 * @property coroutineScope The CoroutineScope hosting all coroutines for logging tasks.
 */
internal class PairedDeviceContextIdLogger(
    internal val pairedDevices: StateFlow<Set<PairedDevice>>,
    private val consentProvider: ConsentProvider,
    internal val deviceContextLogger: DeviceContextLogger,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Keyed by serial number, with at most one observer token per device. It is cleared in
     * dispose.
     */
    private val contextIdTokens = mutableMapOf<String, ObserverToken>()

    private val consentObserver = ConsentObserver { consents ->
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("onConsentChanged:"),
            Public(consents.toString())
        )

        // Consent changes always log every currently paired device and bypass the changed-id
        // check. The stored ids are not updated by this.
        coroutineScope.launch {
            pairedDevices.value.forEach { device -> deviceContextLogger.logDeviceContext(device) }
        }
    }

    init {
        // This registration happens before collection starts and is undone only in dispose.
        consentProvider.registerConsentObserver(consentObserver)

        // StateFlow emits its current value first, so devices already paired get observers at
        // once. The flow itself never completes, so onCompletion runs when coroutineScope is
        // cancelled.
        pairedDevices
            .onEach { observePairedDeviceContextId(it) }
            .onCompletion { dispose() }
            .launchIn(coroutineScope)
    }

    /**
     * Registers observers for changes in the device context id of paired devices that the logger
     * is not currently observing.
     *
     * Unregisters observers for devices that are no longer paired.
     *
     * @param devices The set of currently paired devices.
     */
    private fun observePairedDeviceContextId(devices: Set<PairedDevice>) {
        // If two devices share a serial number, only the last one is kept and observed.
        val pairedDevicesBySerialNumber: Map<String, PairedDevice> = devices.associateBy { it.serialNumber }
        val pairedSerialNumbers = pairedDevicesBySerialNumber.keys
        // Example: tokens {A, B} and paired {B, C} register C and unregister A. B keeps its
        // existing observer, so no duplicate registration happens.
        val pairedDevicesToObserve = pairedSerialNumbers - contextIdTokens.keys
        val pairedDevicesToUnregister = contextIdTokens.keys - pairedSerialNumbers

        val newPairedDevices = pairedDevicesToObserve.mapNotNull { serialNumber ->
            pairedDevicesBySerialNumber[serialNumber]
        }
        registerObservers(newPairedDevices)
        unregisterObservers(pairedDevicesToUnregister)

    }

    private fun registerObservers(devices: Iterable<PairedDevice>) {
        // The new id value is ignored. logDeviceContextIfChanged decides from the persisted ids
        // whether anything is logged.
        devices.onEach { device ->
            contextIdTokens[device.serialNumber] = device.contextId.register({ _ ->
                deviceContextLogger.logDeviceContextIfChanged(device)
            })
        }
    }

    private fun unregisterObservers(
        serialNumbers: Collection<String>
    ) {
        serialNumbers.forEach { serialNumber ->
            contextIdTokens.remove(serialNumber)?.unregister()
        }
    }

    private fun dispose() {
        consentProvider.unregisterConsentObserver(consentObserver)
        contextIdTokens.values.forEach { it.unregister() }
        contextIdTokens.clear()
    }

    companion object {
        private const val TAG = "PairedDeviceContextIdLogger"
    }
}
