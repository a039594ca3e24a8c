/*
 * Declares how the last sent timestamp is saved and read per device.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.data.local

interface EMonitoringStorage {
    fun saveLastSentTimestamp(deviceId: String, timestamp: Long)
    fun getLastSentTimestamp(deviceId: String): Long
}
