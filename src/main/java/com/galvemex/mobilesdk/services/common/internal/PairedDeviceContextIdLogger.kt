/*
 * Sends a hearing-device context payload to the analytics logger when a paired device's context id
 * is new or differs from the one last logged, and for every paired device whenever consent
 * changes. Building the object subscribes to the paired-device set and to the consent provider.
 * Each set update re-registers one context-id observer per serial number and drops observers for
 * serials no longer present. The last logged id per serial is kept in shared preferences as one
 * JSON map, which is read and rewritten on each change. dispose removes all of these
 * subscriptions.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.content.SharedPreferences
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext.hearingDeviceContext
import com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext.toPayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class PairedDeviceContextIdLogger(
    private val analyticsLogger: AnalyticsLogger,
    private val sharedPreferences: SharedPreferences,
    private val pairedDevices: Observable<Set<PairedDevice>>,
    private val consentProvider: ConsentProvider,
) {
    /**
     * Observer tokens keyed by serial number, at most one per device. The map is declared before
     * pairedDevicesToken because property initializers run in declaration order, so it already
     * exists when the callback is registered.
     */
    private val contextIdTokens = mutableMapOf<String, ObserverToken>()
    private val pairedDevicesToken = pairedDevices.register(::observePairedDeviceContextId)

    /**
     * A consent change logs every currently paired device without comparing or storing context
     * ids.
     */
    private val consentObserver = object : ConsentObserver {
        override fun onConsentChanged(consents: List<Consent>) {
            PrivacyLoggerImpl.verbose(TAG, Public("onConsentChanged:"), Private(consents.toString()))
            pairedDevices.value.forEach { pairedDevice ->
                logPairedDeviceContextId(pairedDevice)
            }
        }
    }

    init {
        consentProvider.registerConsentObserver(consentObserver)
    }

    fun observePairedDeviceContextId(pairedDevices: Set<PairedDevice>) {
        pairedDevices.forEach { pairedDevice ->
            val tokenKey = pairedDevice.serialNumber
            // Unregistering the earlier token first keeps a device that appears in several updates
            // from ending up with stacked observers.
            contextIdTokens[tokenKey]?.unregister()
            contextIdTokens[tokenKey] = pairedDevice.contextId.register {
                handlePairedDeviceContextIdChanges(pairedDevice, it.toString())
            }
        }

        // This runs after the loop, so only serials missing from this set are dropped.
        unregisterUnusedDevices(pairedDevices)
    }

    // Drops the observers of devices that are no longer paired.
    private fun unregisterUnusedDevices(pairedDevices: Set<PairedDevice>) {
        val oldSerialNumbers = contextIdTokens.keys.toList()
        // Despite the name, this list holds the old serials that are absent from the current set.
        val commonSerialNumbers = oldSerialNumbers.filter { oldSerialNumber ->
            val currentDeviceSerialNumbers = pairedDevices.map { it.serialNumber }
            !currentDeviceSerialNumbers.contains(oldSerialNumber)
        }

        commonSerialNumbers.forEach { commonSerialNumber ->
            contextIdTokens[commonSerialNumber]?.unregister()
            contextIdTokens.remove(commonSerialNumber)
        }
    }

    private fun handlePairedDeviceContextIdChanges(
        pairedDevice: PairedDevice,
        currentDeviceContextId: String,
    ) {
        val serialNumber = pairedDevice.serialNumber

        val galvemexLoggedPairedDeviceContextIds = getLoggedPairedDeviceContextIds()

        val loggedPairedDeviceContextId =
            galvemexLoggedPairedDeviceContextIds[serialNumber]

        // A device counts as changed when its serial has no stored id or the stored id differs.
        // For example, with {"A":"1"} stored, device A reporting "2" is logged and "2" is stored.
        val deviceContextIdChanged =
            !galvemexLoggedPairedDeviceContextIds.containsKey(serialNumber) ||
                loggedPairedDeviceContextId != currentDeviceContextId

        if (deviceContextIdChanged) {
            logPairedDeviceContextId(pairedDevice)
            // This runs even if logging threw, because logPairedDeviceContextId catches its own
            // exceptions.
            updateGalvemexLoggedPairedDeviceContextIdKeys(
                galvemexLoggedPairedDeviceContextIds,
                serialNumber,
                currentDeviceContextId,
            )
        }
    }

    private fun getLoggedPairedDeviceContextIds(): Map<String, String> {
        return try {
            val jsonString = sharedPreferences.getString(
                GalvemexLoggedPairedDeviceContextIdKey,
                null,
            )

            // A missing preference yields an empty map. A decode failure is caught below and also
            // yields an empty map.
            jsonString?.let {
                Json.decodeFromString<GalvemexLoggedPairedDeviceContextId>(it)
                    .pairedDeviceContextIds
            } ?: emptyMap()
        } catch (exception: Exception) {
            PrivacyLoggerImpl.error(TAG, Public("getLoggedPairedDeviceContextIds exception: $exception"))
            emptyMap()
        }
    }

    private fun logPairedDeviceContextId(pairedDevice: PairedDevice) = try {
        val hearingDeviceContext = pairedDevice.hearingDeviceContext()
        val payload = hearingDeviceContext.toPayload()
        PrivacyLoggerImpl.verbose(TAG, Public("logHearingDeviceContext:"), Private(payload))
        analyticsLogger.logPayload(payload)
    } catch (ex: Exception) {
        PrivacyLoggerImpl.error(TAG, Public("logHearingDeviceContext Exception: $ex"))
    }

    private fun updateGalvemexLoggedPairedDeviceContextIdKeys(
        loggedDeviceContextIds: Map<String, String>,
        serialNumber: String,
        currentDeviceContextId: String,
    ) {
        // The stored map is copied and only this serial's entry is replaced, so entries for other
        // devices are kept.
        val updatedDeviceContextIds = loggedDeviceContextIds.toMutableMap().apply {
            put(serialNumber, currentDeviceContextId)
        }

        val json = Json.encodeToString(GalvemexLoggedPairedDeviceContextId(updatedDeviceContextIds))

        // apply() queues the write asynchronously, but later reads through the same
        // SharedPreferences object already see the new value.
        sharedPreferences.edit().putString(
            GalvemexLoggedPairedDeviceContextIdKey,
            json,
        ).apply()
    }

    /**
     * Removes the consent observer, the paired-set observer and every per-device observer. The
     * token map is then cleared so that no stale tokens remain.
     */
    fun dispose() {
        consentProvider.unregisterConsentObserver(consentObserver)
        pairedDevicesToken.unregister()
        contextIdTokens.forEach {
            it.value.unregister()
        }
        contextIdTokens.clear()
    }

    /**
     * Wraps the map so the stored JSON is an object with a single pairedDeviceContextIds field.
     */
    @Serializable
    private data class GalvemexLoggedPairedDeviceContextId(
        val pairedDeviceContextIds: Map<String, String>,
    )

    companion object {
        /**
         * The preference key under which the JSON map is stored.
         */
        private const val GalvemexLoggedPairedDeviceContextIdKey =
            "GalvemexLoggedPairedDeviceContextId"
    }
}
