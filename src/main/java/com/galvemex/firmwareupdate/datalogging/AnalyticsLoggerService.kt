/*
 * Keeps one AnalyticsDeviceContext per serial number in memory and writes every change to shared
 * preferences as Gson JSON. The expected order of calls is onUpdateStarted, then any setters, then
 * handleUpdateResult. A setter for a device that has no started record does nothing.
 * handleUpdateResult turns every record into an event and clears them all.
 */
package com.galvemex.firmwareupdate.datalogging

import android.content.SharedPreferences
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050
import com.galvemex.firmwareupdate.datalogging.mappers.toDataLakeJson
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsDeviceContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsUpdateContext
import com.galvemex.firmwareupdate.datalogging.serialization.HiBatteryInfoTypeAdapter
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.utils.DateTimeHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.time.OffsetDateTime
import java.util.concurrent.ConcurrentHashMap

/**
 * Records each device's update (start, versions, country code, battery, stage) and logs its result
 * to the data lake when the user consented to the schema. The record of an update under way is
 * kept in shared preferences, so an update that the app did not live to finish is logged as
 * interrupted when the service is next created for that device.
 */
class AnalyticsLoggerService(
    devices: Collection<FirmwareUpdateDevice>,
    private val analyticsLogger: AnalyticsLogger,
    private val consentProvider: AnalyticsConsentProvider,
    private val sharedPreferences: SharedPreferences,
    private val phoneContext: () -> AnalyticsPhoneContext,
) {
    /**
     * Gson gets adapters for HiBatteryInfo and OffsetDateTime. Dates are written as their ISO text
     * and parsed back with OffsetDateTime.parse, so a stored record can be read again when the
     * service is next created.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(HiBatteryInfo::class.java, HiBatteryInfoTypeAdapter())
        .registerTypeAdapter(OffsetDateTime::class.java, JsonSerializer<OffsetDateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
        .registerTypeAdapter(OffsetDateTime::class.java, JsonDeserializer { json, _, _ -> OffsetDateTime.parse(json.asString) })
        .create()
    /**
     * A concurrent map keyed by serial number, so a second start for the same device replaces its
     * earlier record.
     */
    private val contexts = ConcurrentHashMap<String, AnalyticsDeviceContext>()

    init {
        // Only the devices passed in are checked; stored records for any other serial number stay
        // in preferences.
        devices.forEach { device ->
            val stored = sharedPreferences.getString(key(device.serialNumber), null) ?: return@forEach
            // A record that cannot be parsed is dropped without an event, but its key is still
            // removed below.
            runCatching { gson.fromJson(stored, AnalyticsDeviceContext::class.java) }.getOrNull()?.let {
                log(AnalyticsUpdateContext.Interrupted(it, phoneContext()))
            }
            // Removed whenever a record was found, so the same record is not reported again the
            // next time the service is created.
            sharedPreferences.edit().remove(key(device.serialNumber)).apply()
        }
    }

    fun onUpdateStarted(devices: Collection<FirmwareUpdateDevice>) {
        // Every device started in one call gets the same start time.
        val now = DateTimeHelper.getOffsetDateTimeNow()
        devices.forEach { device ->
            store(AnalyticsDeviceContext(device.contextId, device.serialNumber, now, oldFirmwareVersion = device.descriptor.version))
        }
    }

    /**
     * Like the other setters, this changes nothing unless onUpdateStarted recorded the device
     * first.
     */
    fun setCountryCode(serialNumber: String, countryCode: String) = update(serialNumber) { copy(fittingCountryCode = countryCode) }

    fun setBatteryInfo(serialNumber: String, batteryInfo: HiBatteryInfo) = update(serialNumber) { copy(batteryInfo = batteryInfo) }

    fun setUpdateStage(serialNumber: String, stage: UpdateStage) = update(serialNumber) { copy(updateStage = stage) }

    /**
     * The new version per serial number, either as a version or as a product id "type;version".
     */
    fun handleNewFirmwareVersion(versions: Map<String, String>) = versions.forEach { (serialNumber, version) ->
        update(serialNumber) { copy(newFirmwareVersion = ProductIdParser.parseProductId(version)?.version ?: version) }
    }

    /**
     * Logs the result for every device of the update. On a failure, the devices the error names
     * failed; the others were stopped along with them (all failed when the error names none).
     */
    fun handleUpdateResult(result: ResponseResult<Unit, FirmwareUpdateError>) {
        // A snapshot with the end date set; events are built from these copies after the map is
        // cleared.
        val finished = contexts.values.map { it.copy(updateEndDate = DateTimeHelper.getOffsetDateTimeNow()) }
        // Cleared before logging, so setter calls for these devices are ignored until a new start.
        contexts.clear()
        // Stored records are removed before the events are sent, so a crash after this point does
        // not later report the update as interrupted.
        finished.forEach { sharedPreferences.edit().remove(key(it.serialNumber)).apply() }
        // Example: devices A and B, with a failure naming only A, log A as Failure and B as
        // Terminate; if the failure names no device, both are logged as Failure.
        finished.forEach { context ->
            log(
                when (result) {
                    is ResponseResult.Success -> AnalyticsUpdateContext.Success(context, phoneContext())
                    is ResponseResult.Failure -> result.error.let { error ->
                        if (error.serialNumberList.isEmpty() || context.serialNumber in error.serialNumberList) {
                            AnalyticsUpdateContext.Failure(context, phoneContext(), error)
                        } else {
                            AnalyticsUpdateContext.Terminate(context, phoneContext(), error)
                        }
                    }
                }
            )
        }
    }

    /**
     * Applies the change to the current record and stores the result; a serial number without a
     * record is ignored.
     */
    private fun update(serialNumber: String, change: AnalyticsDeviceContext.() -> AnalyticsDeviceContext) {
        contexts[serialNumber]?.let { store(it.change()) }
    }

    /**
     * Updates the in-memory map and the preferences together, replacing any earlier record for the
     * same serial number.
     */
    private fun store(context: AnalyticsDeviceContext) {
        contexts[context.serialNumber] = context
        sharedPreferences.edit().putString(key(context.serialNumber), gson.toJson(context)).apply()
    }

    /**
     * Consent is checked for each event, so a change takes effect from the next event; without
     * consent the event is dropped.
     */
    private fun log(context: AnalyticsUpdateContext) {
        if (consentProvider.isConsentProvided(SCHEMA_ID)) {
            analyticsLogger.logPayload(context.toDataLakeJson())
        }
    }

    /**
     * Example: serial number 1234 gives the key FW_ANALYTICS-1234.
     */
    private fun key(serialNumber: String) = "$PREFIX$serialNumber"

    private companion object {
        const val PREFIX = "FW_ANALYTICS-"
        /**
         * Consent is queried with this schema's id string.
         */
        val SCHEMA_ID = SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050.SchemaId
            .MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period5Period0.value
    }
}
