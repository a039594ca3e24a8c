/*
 * Tracks the device position from the GPS and network providers and offers it two ways: as a
 * debounced stream and as a one-time lookup. In continuous mode, requestDeviceLocationUpdates
 * registers one listener per enabled provider. Each new fix is stored in its listener and starts a
 * coroutine that picks the better of the two latest fixes and pushes it into a state flow. In
 * one-time mode, which getCurrentLocationInfo uses only when neither listener is registered, one
 * request per enabled provider runs in parallel and the first usable answer is returned. The two
 * subscription flags decide which mode runs, so removeDeviceLocationUpdates must reset them.
 */
package com.galvemex.hdfinder.repository.impl

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.location.LocationListenerCompat
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.logger.AppLogger
import com.galvemex.hdfinder.repository.LocationTrackingRepository
import com.galvemex.hdfinder.utils.BuildVersionProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.withIndex

/**
 * This class collects android device location based on gps or wifi signals.<br />
 * It can also detect if the gps and / or wifi are turned off in the android system.
 *
 * @param locationManager location manager class for subscription
 * @param dispatcher coroutine dispatcher to be used
 * @param logger logger for subscription events
 */
@Singleton
@SuppressLint("MissingPermission")
class DeviceLocationTrackingRepository @Inject constructor(
    private val locationManager: LocationManager,
    private val dispatcher: CoroutineDispatcher,
    private val logger: AppLogger,
) : LocationTrackingRepository, CoroutineScope {

    companion object {
        /**
         * A zero minimum interval, together with the 0f minimum distance passed in
         * requestLocationUpdates, asks the providers for every fix they produce.
         */
        const val MIN_TIME_LOCATION_REQUEST_MILLIS: Long = 0L
        /**
         * Quiet period in milliseconds for currentLocationFlow: a value is passed on only after
         * 500 ms with no newer one, so bursts from two providers collapse into a single emission.
         */
        val locationUpdatesDebounce: Long
            get() = 500

        /**
         * Fixes closer in time than this are judged by accuracy in getBestLocation, and a larger
         * gap makes the newer fix win outright.
         */
        const val MAX_LOCATION_COMPARISON_NS: Long = 11 * 1000 * 1000 * 1000L //11 seconds
        /**
         * Used only on the path below R: how long a single-update request waits before reporting
         * null.
         */
        const val MAX_GET_LOCATION_TIMEOUT_MILLIS: Long = 35 * 1000L
    }

    /**
     * These flags stop the same listener from being registered twice, and they tell
     * getCurrentLocationInfo whether the flow already carries live fixes.
     */
    private var isSubscribedToGps = false
    private var isSubscribedToWifi = false

    override val coroutineContext = dispatcher + Job()

    private val gpsLocationListener = LocationListener()
    private val wifiLocationListener = LocationListener()

    /**
     * Starts at null; as a StateFlow it keeps only the latest value and skips an emission equal to
     * the current one.
     */
    private val _currentLocationFlow = MutableStateFlow<LocationInfo?>(null)
    override val currentLocationFlow: Flow<LocationInfo?> =
        _currentLocationFlow.debounce(locationUpdatesDebounce)

    override fun requestDeviceLocationUpdates() {
        // A provider is subscribed only if it is enabled now and not already subscribed, so
        // repeated calls do no harm, but a provider enabled later needs another call.
        val isSubscribeToGps = locationManager.isGpsEnabled() && !isSubscribedToGps
        val isSubscribeToWifi = locationManager.isWifiEnabled() && !isSubscribedToWifi
        logger.i("Request device location updates")
        if (isSubscribeToGps) {
            requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsLocationListener)
            isSubscribedToGps = true
        }
        if (isSubscribeToWifi) {
            requestLocationUpdates(LocationManager.NETWORK_PROVIDER, wifiLocationListener)
            isSubscribedToWifi = true
        }
    }

    private fun requestLocationUpdates(
        provider: String,
        locationListener: LocationListener
    ) {
        locationManager.requestLocationUpdates(
            provider,
            MIN_TIME_LOCATION_REQUEST_MILLIS,
            0f,
            locationListener
        )
    }

    override fun removeDeviceLocationUpdates() {
        logger.i("Remove device location updates")
        if (isSubscribedToGps) {
            locationManager.removeUpdates(gpsLocationListener)
            isSubscribedToGps = false
        }
        if (isSubscribedToWifi) {
            locationManager.removeUpdates(wifiLocationListener)
            isSubscribedToWifi = false
        }
    }

    override suspend fun getCurrentLocationInfo(): LocationInfo? =
        when {
            // With live listeners, this returns the first value that passes the debounce: the
            // latest stored fix, or null if none has arrived, after 500 ms of quiet.
            isSubscribedToGps || isSubscribedToWifi -> currentLocationFlow.firstOrNull()
            else -> getCurrentLocation()?.toLocationInfo()
        }

    private suspend fun getCurrentLocation(): Location? {
        val metaProviders = listOfNotNull(
            if (locationManager.isGpsEnabled()) LocationManager.GPS_PROVIDER else null,
            if (locationManager.isWifiEnabled()) LocationManager.NETWORK_PROVIDER else null
        )

        // With no enabled provider, no request is made at all.
        if (metaProviders.isEmpty()) return null

        // Both requests share one signal, so on R and above the first non-null fix also cancels
        // the other provider's request.
        val cancellationSignal = CancellationSignal()

        // Indices count emissions across both providers. Example with two providers: GPS answers
        // null first at index 0 and is skipped, while the network answer at index 1 is taken even
        // if it is null. With a single provider, its first answer is taken. Stopping at
        // firstOrNull cancels the collection, which ends every callbackFlow.
        return metaProviders
            .map { provider ->
                callbackFlow {
                    try {
                        getLocation(provider, cancellationSignal)
                    } catch (e: Throwable) {
                        // Emit an empty result so the merged flow is not left waiting on this provider
                        send(null)
                        close()
                    }
                    awaitClose { }
                }
            }
            .merge()
            .withIndex()
            .firstOrNull { (index, location) ->
                location != null || index > 0 || metaProviders.size == 1
            }?.value
    }

    private suspend fun ProducerScope<Location?>.getLocation(
        provider: String,
        cancellationSignal: CancellationSignal
    ) {
        // On R and above, getCurrentLocation is used, and its callback may deliver null when no
        // fix is available; older versions fall back to requestSingleUpdate with a manual timeout.
        if (BuildVersionProvider.isROrAbove) {
            locationManager.getCurrentLocation(
                provider,
                cancellationSignal,
                dispatcher.asExecutor()
            ) { location ->
                if (location != null) {
                    cancellationSignal.cancel()
                }
                trySendBlocking(location)
            }
        } else {
            val singleUpdateListener = object : LocationListenerCompat {
                override fun onLocationChanged(location: Location) {
                    trySendBlocking(location)
                }
            }
            locationManager.requestSingleUpdate(
                provider,
                singleUpdateListener,
                null
            )
            try {
                // Suspends here until the timeout; if the outer collection is cancelled first, the
                // delay throws and the finally block still unregisters the listener.
                delay(MAX_GET_LOCATION_TIMEOUT_MILLIS)
                trySendBlocking(null)
            } finally {
                locationManager.removeUpdates(singleUpdateListener)
            }
        }
    }

    /**
     * Each provider has one instance, which keeps that provider's latest fix so emitBestLocation
     * can compare both; a disabled provider's old fix is forgotten.
     */
    private inner class LocationListener : LocationListenerCompat {

        var currentLocation: Location? = null
            private set

        override fun onLocationChanged(location: Location) {
            currentLocation = location
            emitBestLocation()
        }

        override fun onProviderDisabled(provider: String) {
            currentLocation = null
        }
    }

    private fun emitBestLocation() {
        // Runs in the class's own scope on the injected dispatcher, so the listener callback
        // returns without waiting for the emit.
        launch {
            val bestLocation =
                getBestLocation(
                    gpsLocationListener.currentLocation,
                    wifiLocationListener.currentLocation
                )
            bestLocation?.let {
                _currentLocationFlow.emit(it.toLocationInfo())
            }
        }
    }

    /**
     * Find the best location using priority matrix with following factors [1-3]
     * 1. Accuracy is more important than recency. Only if one location is older than the other by more than the threshold is the recent one taken
     * 2. If location1 is null return location2. If location2 is null return location1
     * 3. Location1 is not better if it has no accuracy, or if location2 has an accuracy that is not worse than location1's
     *
     * @param location1 The first location to compare.
     * @param location2 The second location to compare.
     */
    private fun getBestLocation(location1: Location?, location2: Location?) =
        when {
            location1 == null -> location2
            location2 == null -> location1
            // Example: fix 1 at 20 s and fix 2 at 5 s of elapsed time differ by 15 s, which is
            // beyond the 11 s window, so fix 1 wins. Within the window, the smaller accuracy
            // radius wins, for example 5 m over 10 m. Equal radii pick location2, which is the
            // network fix when called from emitBestLocation.
            location1.elapsedRealtimeNanos > location2.elapsedRealtimeNanos + MAX_LOCATION_COMPARISON_NS -> location1
            location2.elapsedRealtimeNanos > location1.elapsedRealtimeNanos + MAX_LOCATION_COMPARISON_NS -> location2
            !location1.hasAccuracy() -> location2
            !location2.hasAccuracy() || location1.accuracy < location2.accuracy -> location1
            else -> location2
        }
}

/**
 * Keeps only the coordinates and the fix time, so consumers cannot see the accuracy or which
 * provider won.
 */
internal fun Location.toLocationInfo() = LocationInfo(
    latitude,
    longitude,
    time
)
