package com.galvemex.hdfinder.repository.impl

import android.location.Location
import com.galvemex.hdfinder.data.LocationInfo

/**
 * Keeps only latitude, longitude and fix time; accuracy, altitude and speed are dropped.
 */
internal fun Location.toLocationInfo() = LocationInfo(
    latitude,
    longitude,
    time
)
