package com.galvemex.mobilesdk.services.common.internal.contextidlogger

import android.content.SharedPreferences
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.deviceContextId
import com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext.hearingDeviceContext
import com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext.toPayload
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Default implementation of the [DeviceContextLogger].
 *
 * This class provides logging functionality for device contexts, ensuring that
 * the same device context is not logged multiple times.
 *
 * @property analyticsLogger The logger for analytics data.
 * @property sharedPreferences Persistence for storing logged device context information.
 */
internal class DeviceContextLoggerImpl(
    private val analyticsLogger: AnalyticsLogger,
    private val sharedPreferences: SharedPreferences
) : DeviceContextLogger {
    /**
     * Null means the stored map has not been read yet. It stays null after a failed read, so the
     * next call tries the preferences again.
     */
    private var cachedContextIds: Map<String, String>? = null

    override fun logDeviceContext(device: Device) {
        try {
            val payload = device.hearingDeviceContext().toPayload()
            PrivacyLoggerImpl.verbose(TAG, Public("logHearingDeviceContext:"), Private(payload))
            analyticsLogger.logPayload(payload)
        } catch (e: Exception) {
            PrivacyLoggerImpl.error(TAG, Public("logHearingDeviceContext Exception: $e"))
        }
    }

    override fun logDeviceContextIfChanged(device: Device) {
        // Ids are compared and stored by their string form. Any change in toString output counts
        // as a new context.
        val deviceContextId = device.deviceContextId.toString()
        val serialNumber = device.serialNumber

        val loggedPairedDeviceContextIds = getLoggedDeviceContextIds()

        val shouldLogDeviceContext = shouldLogDeviceContextId(
            deviceContextId,
            serialNumber,
            loggedPairedDeviceContextIds
        )

        if (shouldLogDeviceContext) {
            logDeviceContext(device)
            // The id is stored after logDeviceContext returns, including when that call caught an
            // exception. Later calls with the same id for this serial number are then skipped.
            updateGalvemexLoggedDeviceContextIdKeys(
                loggedPairedDeviceContextIds,
                serialNumber,
                deviceContextId
            )
        }
    }

    /**
     * Returns true if the provided [contextId] is different from the last logged context id for the
     * provided [serialNumber] or if the [serialNumber] has not been logged before.
     */
    private fun shouldLogDeviceContextId(
        contextId: String,
        serialNumber: String,
        loggedContextIds: Map<String, String>
    ) = !loggedContextIds.containsKey(serialNumber) || (loggedContextIds[serialNumber] != contextId)


    /**
     * Retrieves the map of serial numbers and their respective last logged device context ids.
     *
     * @return A map of serial numbers and their respective last logged device context ids.
     */
    private fun getLoggedDeviceContextIds(): Map<String, String> {
        // Once loaded, the map is served from memory and the preferences are not read again.
        cachedContextIds?.let {
            return it
        }
        try {
            val jsonString = sharedPreferences.getString(
                GALVEMEX_LOGGED_PAIRED_DEVICE_CONTEXT_ID_KEY,
                null
            )
            val pairedDeviceContextIds = if (jsonString != null) {
                Json.decodeFromString<GalvemexLoggedPairedDeviceContextId>(jsonString)
                    .pairedDeviceContextIds
            } else {
                emptyMap()
            }
            cachedContextIds = pairedDeviceContextIds
            return pairedDeviceContextIds
        } catch (e: SerializationException) {
            PrivacyLoggerImpl.error(TAG, Public("JSON deserialization failed: $e"))
            // A corrupt entry counts as "nothing logged", so every device is logged again. The
            // next update then overwrites the stored entry: for example, a map holding only
            // {serialNumber → contextId}.
            return emptyMap()
        } catch (e: Exception) {
            PrivacyLoggerImpl.error(TAG, Public("getLoggedPairedDeviceContextIds exception: $e"))
            return emptyMap()
        }
    }

    /**
     * Updates the logged device context ids with new device context ids and persists the updated
     * list to shared preferences.
     *
     * @param loggedPairedDeviceContextIds The current set of logged device context ids.
     * @param serialNumber The serial number of the device.
     * @param contextId The context id related to the serial number.
     */
    private fun updateGalvemexLoggedDeviceContextIdKeys(
        loggedPairedDeviceContextIds: Map<String, String>,
        serialNumber: String,
        contextId: String
    ) {
        // The copy leaves the map passed in, which may be the cached one, unchanged.
        val updatedLoggedPairedDeviceContextIds = loggedPairedDeviceContextIds.toMutableMap()
            .apply { put(serialNumber, contextId) }

        cachedContextIds = updatedLoggedPairedDeviceContextIds
        val contextIdHolder =
            GalvemexLoggedPairedDeviceContextId(updatedLoggedPairedDeviceContextIds)
        val jsonString = Json.encodeToString(contextIdHolder)
        // commit() writes synchronously on the calling thread and returns before the next update
        // can read stale data.
        sharedPreferences
            .edit()
            .putString(GALVEMEX_LOGGED_PAIRED_DEVICE_CONTEXT_ID_KEY, jsonString)
            .commit()
    }

    /**
     * Data class to hold paired device context ids in a map, which makes it serializable.
     *
     * The map uses the device serial number as key, and the device context id as value.
     *
     * @property pairedDeviceContextIds Map of device context ids associated with their serial numbers.
     */
    @Serializable
    private data class GalvemexLoggedPairedDeviceContextId(
        val pairedDeviceContextIds: Map<String, String>
    )

    companion object {
        /**
         * Descriptor for the SharedPreferences entry used for storing the logged paired device context ids.
         */
        private const val GALVEMEX_LOGGED_PAIRED_DEVICE_CONTEXT_ID_KEY = "GalvemexLoggedPairedDeviceContextId"
    }
}
