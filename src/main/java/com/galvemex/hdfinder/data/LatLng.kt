package com.galvemex.hdfinder.data

import kotlin.math.abs
import kotlin.math.round

/**
 * This class represents a coordinate on the latitude and longitude scale
 * @property latitude Latitude part of coordinate
 * @property longitude Longitude part of coordinate
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double
) {
    /**
     * Example: (-33.5, 151.25) gives "33°30'0.0''S 151°15'0.0''E".
     */
    fun toDMS(): String {
        // Zero counts as N or E.
        val latChar = if (latitude >= 0) 'N' else 'S'
        val lngChar = if (longitude >= 0) 'E' else 'W'

        fun decimalToDMSParts(decimal: Double): Triple<Int, Int, Double> {
            // The sign is dropped here; the hemisphere letter carries it instead.
            val absDecimal = abs(decimal)
            val totalSeconds = absDecimal * 3600

            val degrees = (totalSeconds / 3600).toInt()
            val remainingSeconds = totalSeconds % 3600
            val minutes = (remainingSeconds / 60).toInt()
            val seconds = remainingSeconds % 60

            // Round seconds to 3 decimal places
            val roundedSeconds = round(seconds * 1000) / 1000

            return Triple(degrees, minutes, roundedSeconds)
        }

        val latParts = decimalToDMSParts(latitude)
        val lngParts = decimalToDMSParts(longitude)

        return "${latParts.first}°${latParts.second}'${latParts.third}''$latChar " +
                "${lngParts.first}°${lngParts.second}'${lngParts.third}''$lngChar"
    }
}
