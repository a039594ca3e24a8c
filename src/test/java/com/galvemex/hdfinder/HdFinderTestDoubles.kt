/*
 * Backs each repository with a MutableStateFlow or map that tests can read and set directly, and
 * returns those same flows to collectors so test changes reach them. Saved locations are merged
 * per side, reverse geocoding derives a street from the latitude, and RSSI always reports no
 * signal. The finder switch persists through ObservableNullableBooleanState over the app key-value
 * store that appKeyValueStore builds with the app's Container.
 */
package com.galvemex.hdfinder

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as AppKeyValueStore
import com.galvemex.platformabstraction.storage.KeyValueStore as SdkKeyValueStore
import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.api.LocationCollectionContext
import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.CachedAddress
import com.galvemex.hdfinder.data.CachedLatLng
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LatLng
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.data.RssiValue
import com.galvemex.hdfinder.logger.AppLogger
import com.galvemex.hdfinder.models.Hi
import com.galvemex.hdfinder.models.HiState
import com.galvemex.hdfinder.models.PairedHiGroup
import com.galvemex.hdfinder.repository.AddressRepository
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.hdfinder.repository.HiPairingRepository
import com.galvemex.hdfinder.repository.RemoteControlDeviceStatesRepository
import com.galvemex.hdfinder.repository.RssiRepository
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// In-memory stand-ins for what the app layer hands the library (its repositories, the finder
// manager, the logger), used by the hdfinder tests.

class TestHis(states: Map<HiSide, HiState>, vararg paired: HiSide) :
    HiPairingRepository, RemoteControlDeviceStatesRepository {
    /**
     * Each paired side becomes an Hi with serial "SN-" plus the side's name, for example
     * "SN-LEFT".
     */
    val group = MutableStateFlow(PairedHiGroup(paired.map { Hi("SN-$it", it) }))
    val states = MutableStateFlow(states)
    /**
     * Returns the public flow itself, so a test that sets group.value reaches every collector.
     */
    override fun getCurrentlyPairedHiGroupFlow(): StateFlow<PairedHiGroup> = group
    override fun getDeviceStates(): StateFlow<Map<HiSide, HiState>> = states
}

/** Keeps the last location per side, merged on save like the app's secure storage. */
class InMemoryHiLocations(initial: Map<HiSide, LocationInfo> = emptyMap()) : HiLocationInfoRepository {
    val locations = MutableStateFlow(initial)
    private val addresses = mutableMapOf<CachedLatLng, CachedAddress>()
    override fun getHisLocationMapFlow() = locations
    /**
     * Returns the live map, so addresses saved later show up in it too.
     */
    override fun getCachedAddressMap(): Map<CachedLatLng, CachedAddress> = addresses
    /**
     * Map plus map keeps existing sides and replaces only the ones given. For example, {LEFT: a,
     * RIGHT: b} + {LEFT: c} gives {LEFT: c, RIGHT: b}.
     */
    override fun saveHiLocation(location: Map<HiSide, LocationInfo>) { locations.value += location }
    override fun saveCachedAddress(latLng: CachedLatLng, address: CachedAddress) { addresses[latLng] = address }
    override fun removeCachedAddresses() = addresses.clear()
}

/** Reverse geocoding: answers a street for any coordinate. */
class StreetAddresses : AddressRepository {
    override suspend fun getAddressForCoordinates(latLng: LatLng, onNewAddress: suspend (address: Address) -> Unit) {
        // toInt truncates the latitude: 47.37 gives "Seestrasse 47", and −0.5 gives "Seestrasse
        // 0".
        onNewAddress(Address("Seestrasse ${latLng.latitude.toInt()}"))
    }
}

class NoRssi : RssiRepository {
    /**
     * Every side reports NO_SIGNAL, and starting or stopping observation never changes that.
     */
    override val rssiValueFlow = MutableStateFlow(HiSide.entries.associateWith { RssiValue.NO_SIGNAL })
    override fun startObservingRssiForSelectedHi(side: HiSide) = Unit
    override fun stopObservingActiveRssi() = Unit
}

/** The finder switch kept in the app's key-value store under the key the app uses. */
class StoredFinderManager(store: KeyValueStore, permission: Boolean = true) : HDFinderManager {
    /**
     * Persists under "HD_FINDER" in the given store, so a fresh manager over the same store sees
     * the last value set.
     */
    private val state = ObservableNullableBooleanState(store, "HD_FINDER")
    private val permission = MutableStateFlow(permission)
    override val isHDFinderEnabled: StateFlow<Boolean?> get() = state.valueFlow
    /**
     * Fixed at the constructor value; nothing here changes it.
     */
    override fun isLocationPermissionGranted(): StateFlow<Boolean> = permission
    /**
     * null is accepted and stored like true or false.
     */
    override fun setHDFinderEnabled(isEnabled: Boolean?) { state.value = isEnabled }
    override suspend fun collectLocationIfPossible(context: LocationCollectionContext) = Unit
    override fun logHDFinderActivated() = Unit
}

/**
 * Discards every message, including PII and throwables.
 */
object SilentLogger : AppLogger {
    override fun i(message: String) = Unit
    override fun d(message: String) = Unit
    override fun v(message: String) = Unit
    override fun w(message: String) = Unit
    override fun e(message: String) = Unit
    override fun e(message: String?, throwable: Throwable?) = Unit
    override fun pii(message: String, vararg piis: Any?) = Unit
    override fun pii(message: String, piis: Collection<Any?>) = Unit
    override fun pii(message: String, throwable: Throwable) = Unit
}

/** The app's key-value store over its default preferences, wired as the app's container does. */
fun appKeyValueStore(): KeyValueStore {
    // Each call builds a fresh container, but every store it yields sits on the same default
    // preferences.
    val container = Container()
    @Suppress("DEPRECATION")
    val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
    // The preferences are registered first as the SharedPreferences instance, then the SDK and app
    // stores as singletons. The app store is bound to KeyValueStore, the type that resolve is
    // asked for through the return type.
    container.registerSingletonInstance(preferences, SharedPreferences::class.java)
    container.registerSingleton(SdkKeyValueStore::class.java)
    container.registerSingleton(AppKeyValueStore::class.java, KeyValueStore::class.java)
    return container.resolve()
}
