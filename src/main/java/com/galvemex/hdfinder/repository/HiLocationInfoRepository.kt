package com.galvemex.hdfinder.repository

import com.galvemex.hdfinder.data.CachedAddress
import com.galvemex.hdfinder.data.CachedLatLng
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import kotlinx.coroutines.flow.Flow

/**
 * Hi location that holds the last known location for the user by Hi side
 * */
interface HiLocationInfoRepository {
    /**
     * Last known locations of the hearing instruments by Hi side
     * */
    fun getHisLocationMapFlow(): Flow<Map<HiSide, LocationInfo>>

    /**
     * Stored addresses keyed by coordinate; saveCachedAddress adds entries and
     * removeCachedAddresses clears them.
     */
    fun getCachedAddressMap(): Map<CachedLatLng, CachedAddress>

    /**
     * Takes locations for several sides in one call, keyed by HiSide.
     */
    fun saveHiLocation(location: Map<HiSide, LocationInfo>)
    fun saveCachedAddress(latLng: CachedLatLng, address: CachedAddress)
    fun removeCachedAddresses()
}
