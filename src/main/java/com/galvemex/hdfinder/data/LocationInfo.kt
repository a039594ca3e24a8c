package com.galvemex.hdfinder.data

/**
 * This class represents a location with all the necessary info usually used together
 * @property latitude Latitude part of coordinate
 * @property longitude Longitude part of coordinate
 * @property timestamp Timestamp of location
 * @property address Address of location if available
 */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val address: Address? = null
) {
    /**
     * Drops timestamp and address.
     */
    fun toLatLng() = LatLng(latitude, longitude)

    /**
     * Keeps coordinates and timestamp and replaces the address; passing null clears it.
     */
    fun withAddress(address: Address?) = LocationInfo(
            latitude = latitude,
            longitude = longitude,
            timestamp = timestamp,
            address = address
        )
}
