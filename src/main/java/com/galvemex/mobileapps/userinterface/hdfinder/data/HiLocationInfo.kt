/*
 * Holds a latitude, longitude and timestamp, each zero by default, and converts them field for
 * field into LocationInfo.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.data

import com.galvemex.hdfinder.data.LocationInfo

data class HiLocationInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timestamp: Long = 0,
) {
    fun toLocationInfo(): LocationInfo {
        return LocationInfo(
            latitude = latitude,
            longitude = longitude,
            timestamp = timestamp,
        )
    }
}
