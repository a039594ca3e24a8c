/*
 * Looks up the address for a coordinate, trying the location cache before the network. The key
 * comes from toCachedLatLng, and the same key is used for the cache read and for the later save,
 * so a saved address is found again on the next lookup. The result is passed to the onNewAddress
 * callback instead of being returned, and on some paths the callback is never called.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository

import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.LatLng
import com.galvemex.hdfinder.data.toCachedAddress
import com.galvemex.hdfinder.data.toCachedLatLng
import com.galvemex.hdfinder.repository.AddressRepository
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.userinterface.hdfinder.data.ReverseGeocoding
import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.headersOf

/**
 * Addresses of locations: from the encrypted cache, else reverse geocoded by the backend
 * (`GET {reverseGeocodingEndpoint}?latitude=&longitude=`, query names chosen here) and then cached.
 */
class AddressRepositoryImpl @Inject internal constructor(
    private val apiCallManager: APICallManager,
    private val webConfigurator: WebConfigurator,
    private val hiLocationInfoRepository: HiLocationInfoRepository,
    private val secureStorage: HDFinderSecureStorage,
    moshi: Moshi,
) : AddressRepository {
    /**
     * The adapter is built once per repository and reused for every response.
     */
    private val reverseGeocodingAdapter = moshi.adapter(ReverseGeocoding::class.java)

    override suspend fun getAddressForCoordinates(latLng: LatLng, onNewAddress: suspend (address: Address) -> Unit) {
        val cachedLatLng = latLng.toCachedLatLng()
        // On a cache hit, the callback's result is returned at once and no network call is made.
        hiLocationInfoRepository.getCachedAddressMap()[cachedLatLng]?.toAddress()?.let { return onNewAddress(it) }
        // The API call runs on the IO dispatcher, so a blocking request stays off the caller's
        // thread.
        val response = withContext(Dispatchers.IO) {
            apiCallManager.makeCallToAPI(
                webConfigurator.reverseGeocodingEndpoint,
                mapOf("latitude" to latLng.latitude.toString(), "longitude" to latLng.longitude.toString()),
                headersOf("apikey", webConfigurator.apiKey),
            )
        }
        // A null response, or a body that parses to JSON null, ends here without calling
        // onNewAddress or writing to the cache. Malformed JSON makes fromJson throw to the caller.
        val address = response?.let { reverseGeocodingAdapter.fromJson(it) }?.toAddress() ?: return
        // The cache is written before the callback runs, so even if the callback throws, the next
        // request for this coordinate still hits the cache.
        secureStorage.saveCachedAddress(cachedLatLng, address.toCachedAddress())
        onNewAddress(address)
    }
}
