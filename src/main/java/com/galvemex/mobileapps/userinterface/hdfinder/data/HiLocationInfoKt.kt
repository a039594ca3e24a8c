/*
 * Converts a LocationInfo back into a HiLocationInfo, copying latitude, longitude and timestamp
 * unchanged.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.data

import com.galvemex.hdfinder.data.LocationInfo

fun LocationInfo.toHiLocationInfo(): HiLocationInfo {

    return HiLocationInfo(
            latitude = latitude,
            longitude = longitude,
            timestamp = timestamp
    )
}
