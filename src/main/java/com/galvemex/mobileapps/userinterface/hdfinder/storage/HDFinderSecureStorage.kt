/*
 * Keeps two JSON strings in encrypted shared preferences: a map of cached addresses keyed by
 * coordinates, and a map of location info for each side. Address writes load the current map,
 * transform it with a lambda, then serialize it and commit it synchronously. Coordinates cannot be
 * JSON object keys directly, so each key is first serialized to its own JSON string, and the outer
 * map is stored with string keys. Location info can also be observed as a Flow that emits again
 * whenever its preference key changes.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.storage

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.galvemex.hdfinder.data.CachedAddress
import com.galvemex.hdfinder.data.CachedLatLng
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobileapps.userinterface.hdfinder.data.HiLocationInfo
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@Singleton
internal class HDFinderSecureStorage @Inject constructor(
    private val encryptedSharedPreferences: EncryptedSharedPreferences,
    moshi: Moshi
) {

    /**
     * Used both to parse the stored location map for the flow and to merge new entries in
     * saveHiLocation.
     */
    private val hiLocationInfoMapAdapter = moshi.adapter<Map<HiSide, HiLocationInfo>>(
        Types.newParameterizedType(
            Map::class.java,
            HiSide::class.java,
            HiLocationInfo::class.java
        )
    )
    /**
     * The string keys of this map hold JSON-encoded CachedLatLng values produced by
     * MapCachedLatLngToCachedAddressAdapter.
     */
    private val cachedAddressAdapter = moshi.adapter<Map<String, CachedAddress>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            CachedAddress::class.java
        )
    )
    private val cachedLatLngAdapter = moshi.adapter(CachedLatLng::class.java)
    
    // Custom adapter for nested maps: Map<CachedLatLng, CachedAddress>
    private val cachedAddressMapAdapter = MapCachedLatLngToCachedAddressAdapter()

    /**
     * Saves an address for this location.
     */
    fun saveCachedAddress(latLng: CachedLatLng, address: CachedAddress) {
        // Adding with + replaces any address already stored under an equal key, so saving twice
        // for the same coordinates keeps only the latest address.
        updateCachedAddresses {
            it + mapOf(latLng to address)
        }
    }

    /**
     * Removes the cached addresses for these locations.
     */
    fun removeCachedAddresses(addresses: Map<CachedLatLng, CachedAddress>) {
        updateCachedAddresses {
            // Only the keys of the argument matter: its address values are not compared, and keys
            // absent from the stored map are ignored.
            it - addresses.keys
        }
    }

    /**
     * Each call reads and rewrites the whole map; an empty result is still written as an empty
     * JSON object rather than removing the key.
     */
    private fun updateCachedAddresses(getNewMap: (Map<CachedLatLng, CachedAddress>) -> Map<CachedLatLng, CachedAddress>) {
        val oldMap = getCachedAddressMap()
        savePrefs(ENCRYPTED_ADDRESS, serializeCachedAddresses(getNewMap(oldMap)))
    }

    fun removeAllCachedAddresses() {
        with(encryptedSharedPreferences.edit()) {
            remove(ENCRYPTED_ADDRESS)
            commit()
        }
    }

    /**
     * A missing or blank stored string gives an empty map, because getPrefs turns blank strings
     * into null.
     */
    fun getCachedAddressMap(): Map<CachedLatLng, CachedAddress> =
        getPrefs(ENCRYPTED_ADDRESS)?.let { deserializeCachedAddresses(it) } ?: emptyMap()

    /**
     * Null and blank values are dropped before parsing, so removing the key emits nothing rather
     * than an empty map.
     */
    fun getHisLocationMapFlow(): Flow<Map<HiSide, HiLocationInfo>?> = getPrefsNullableFlow(
        prefsName = ENCRYPTED_USER_LOCATION
    ).filterNotNull().map {
        hiLocationInfoMapAdapter.fromJson(it)
    }

    fun saveHiLocation(sideToHiLocationInfoMap: Map<HiSide, HiLocationInfo>) {
        // Entries in the argument overwrite stored entries for the same side, and entries for
        // other sides are kept.
        val map = (getPrefs(ENCRYPTED_USER_LOCATION)?.let {
            hiLocationInfoMapAdapter.fromJson(it)!!
        } ?: emptyMap()) + sideToHiLocationInfoMap
        savePrefs(ENCRYPTED_USER_LOCATION, hiLocationInfoMapAdapter.toJson(map))
    }

    private fun getPrefs(key: String): String? {
        // Blank strings count as absent: both "" and "  " return null.
        return encryptedSharedPreferences.getString(key, null).takeIf { it.isNullOrBlank().not() }
    }

    private fun savePrefs(key: String, data: String) {
        with(encryptedSharedPreferences.edit()) {
            putString(key, data)
            // commit writes synchronously, so a read right after this call sees the new value.
            commit()
        }
    }

    /**
     * Generic flow getter for shared preference values that can be null. Observes changes in shared
     * preferences, and emits updated values.
     */
    private fun getPrefsNullableFlow(prefsName: String): Flow<String?> = callbackFlow {
        // begin by emitting the current value of the shared preference
        trySend(getPrefs(prefsName))

        // create the shared preferences listener
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (prefsName == key) {
                    // send the new value of the shared preference
                    trySendBlocking(getPrefs(prefsName))
                }
            }

        // add the listener
        encryptedSharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener so it
        // does not outlive the flow.
        awaitClose {
            // remove the listener when done
            encryptedSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    private fun serializeCachedAddresses(map: Map<CachedLatLng, CachedAddress>): String =
        cachedAddressMapAdapter.toJson(map, cachedLatLngAdapter, cachedAddressAdapter)

    private fun deserializeCachedAddresses(string: String): Map<CachedLatLng, CachedAddress> =
        cachedAddressMapAdapter.fromJson(string, cachedLatLngAdapter, cachedAddressAdapter)

    /**
     * Custom Moshi type adapter for Map<CachedLatLng, CachedAddress>
     */
    class MapCachedLatLngToCachedAddressAdapter {
        // If two coordinate keys serialize to the same JSON string, the later one overwrites the
        // earlier in the converted map.
        @ToJson
        fun toJson(
            map: Map<CachedLatLng, CachedAddress>,
            cachedLatLngAdapter: JsonAdapter<CachedLatLng>,
            cachedAddressMapAdapter: JsonAdapter<Map<String, CachedAddress>>
        ): String {
            val convertedMap = map.mapKeys { (key, _) ->
                cachedLatLngAdapter.toJson(key)
            }
            return cachedAddressMapAdapter.toJson(convertedMap)
        }

        @FromJson
        fun fromJson(
            json: String,
            cachedLatLngAdapter: JsonAdapter<CachedLatLng>,
            cachedAddressMapAdapter: JsonAdapter<Map<String, CachedAddress>>
        ): Map<CachedLatLng, CachedAddress> {
            // Throws if the stored JSON is the literal null or if any key fails to parse back into
            // a CachedLatLng.
            val rawMap = cachedAddressMapAdapter.fromJson(json)!!
            return rawMap.mapKeys { (key, _) ->
                cachedLatLngAdapter.fromJson(key)!!
            }
        }
    }

    companion object {
        private const val ENCRYPTED_ADDRESS = "ENCRYPTED_ADDRESS"
        private const val ENCRYPTED_USER_LOCATION = "ENCRYPTED_USER_LOCATION"
    }
}
