/*
 * Reads the monitoring JSON report and pairs it with the payload version it implies and the serial
 * numbers of the devices it lists. invoke gets the raw string inside
 * monitoringManager.whileStarted and picks the version with a text search. It then parses the same
 * string to collect the serial numbers.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain

import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.userinterface.emonitoring.domain.model.EMonitoringData
import com.galvemex.mobileapps.userinterface.emonitoring.domain.model.PayloadVersion
import org.json.JSONObject
import javax.inject.Inject

/**
 * This use case fetches eMonitoring Data with all the devices serial number in the payload.
 */
class FetchEMonitoringDataUseCase @Inject constructor(
    private val monitoringManager: MonitoringManager
) {
    suspend operator fun invoke(): EMonitoringData {
        val eMonitoringJsonString = monitoringManager.whileStarted { readEMonitoringData() }
        // The check is a plain substring search over the whole JSON text, so the marker counts
        // wherever it appears, and text without it is treated as V1_3_0.
        val version = if (STATE_IN_USE in eMonitoringJsonString) PayloadVersion.V2_3_0
        else PayloadVersion.V1_3_0
        val devices = extractSerialNumbersFromJson(eMonitoringJsonString)

        return EMonitoringData(
            originalJsonString = eMonitoringJsonString,
            devicesSerialNumbers = devices,
            payloadVersion = version
        )
    }

    private fun extractSerialNumbersFromJson(jsonString: String): List<String> {
        val serialNumbers = mutableListOf<String>()

        // Parsing throws if the text is not a JSON object or lacks an Event object that holds a
        // Payload array.
        val jsonObject = JSONObject(jsonString)
        val eventObject = jsonObject.getJSONObject(EVENT)
        val payloadArray = eventObject.getJSONArray(PAYLOAD)

        for (i in 0 until payloadArray.length()) {
            val payloadItem = payloadArray.getJSONObject(i)
            if (payloadItem.has(HI_IDENTIFICATION)) {
                val hiIdentification = payloadItem.getJSONObject(HI_IDENTIFICATION)
                // optString yields an empty string when SerialNumber is missing, and such entries
                // are skipped, while duplicates are kept in payload order.
                val serialNumber = hiIdentification.optString(SERIAL_NUMBER)
                if (serialNumber.isNotEmpty()) {
                    serialNumbers.add(serialNumber)
                }
            }
        }

        return serialNumbers
    }

    companion object {
        private const val STATE_IN_USE = "UsageLoggingState"
        private const val EVENT = "Event"
        private const val PAYLOAD = "Payload"
        private const val HI_IDENTIFICATION = "HiIdentification"
        private const val SERIAL_NUMBER = "SerialNumber"
    }
}
