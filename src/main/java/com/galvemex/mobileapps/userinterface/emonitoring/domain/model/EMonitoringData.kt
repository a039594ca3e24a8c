/*
 * Pairs a raw JSON string with its device serial numbers and payload version.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain.model

data class EMonitoringData(
    val originalJsonString: String,
    val devicesSerialNumbers: List<String>,
    val payloadVersion: PayloadVersion,
)
