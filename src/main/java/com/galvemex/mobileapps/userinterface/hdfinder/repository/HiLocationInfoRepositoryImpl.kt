/*
 * Adapts the injected secure storage to the hi location repository, converting between the domain
 * LocationInfo and its stored form in both directions. Location maps are read back as a flow keyed
 * by HiSide, while writes and the cached address calls are passed straight to storage. The class
 * keeps no state of its own beyond the storage reference.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository

import com.galvemex.hdfinder.data.CachedAddress
import com.galvemex.hdfinder.data.CachedLatLng
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.mobileapps.userinterface.hdfinder.data.toHiLocationInfo
import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class HiLocationInfoRepositoryImpl @Inject internal constructor(
    private val secureStorage: HDFinderSecureStorage
) : HiLocationInfoRepository {

    /**
     * A null map from storage is emitted as an empty map, so collectors never see null; each entry
     * keeps its side key and has its value converted with toLocationInfo.
     */
    override fun getHisLocationMapFlow(): Flow<Map<HiSide, LocationInfo>> =
        secureStorage.getHisLocationMapFlow().map { value ->
            value?.mapValues { it.value.toLocationInfo() } ?: emptyMap()
        }

    override fun saveCachedAddress(latLng: CachedLatLng, address: CachedAddress) {
        secureStorage.saveCachedAddress(latLng, address)
    }

    override fun saveHiLocation(location: Map<HiSide, LocationInfo>) {
        // Values are converted to the stored form before saving; the HiSide keys are passed
        // through unchanged.
        secureStorage.saveHiLocation(location.mapValues { it.value.toHiLocationInfo() })
    }

    override fun getCachedAddressMap(): Map<CachedLatLng, CachedAddress> {
        return secureStorage.getCachedAddressMap()
    }

    override fun removeCachedAddresses() {
        secureStorage.removeAllCachedAddresses()
    }
}
