package com.galvemex.hdfinder.repository

import com.galvemex.hdfinder.data.LocationInfo
import kotlinx.coroutines.flow.Flow

/**
 * Tracks location updates of the devices.
 * */
interface LocationTrackingRepository {
    /**
     * Register/Enable the location tracker to track the location of the device.
     * */
    fun requestDeviceLocationUpdates()

    /**
     * Remove/disable the registered location tracker.
     * */
    fun removeDeviceLocationUpdates()

    /**
     * Flow of the device's location
     * */
    val currentLocationFlow: Flow<LocationInfo?>

    /**
     * Current location info of the device.
     * */
    suspend fun getCurrentLocationInfo(): LocationInfo?
}
