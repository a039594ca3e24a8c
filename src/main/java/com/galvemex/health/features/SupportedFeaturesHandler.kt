/*
 * Works out which log, live and fetch health features each connected device supports, drops
 * suppressed features, caches the results by serial number and publishes them as observables keyed
 * by DeviceInfo. Construction fills the caches once from the device manager's current devices and
 * then listens for device-list changes. Each change re-filters live features by whether the device
 * is phone-ear and republishes the maps when a new DeviceInfo appears. Query methods read only the
 * allowed caches. crashLog collects a running text trail that ends up in the
 * DeviceNotFoundException message when a fetch lookup fails.
 */
package com.galvemex.health.features

import android.os.Handler
import com.galvemex.health.MetricType
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.exception.DeviceNotFoundException
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthGroupedFeatures
import com.galvemex.health.features.internal.toHealthGroupedFeatures
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage.Companion.privateMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.publicMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.serialNumberMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.ObserverToken
import com.galvemex.health.utils.observable.RegularObservable

private const val TAG = "SupportedFeaturesHandle"

/**
 * The handler is passed to every RegularObservable below, and deviceManager is used only during
 * init.
 */
internal class SupportedFeaturesHandler(
    handler: Handler,
    deviceManager: DeviceManager,
    private val supportedLogFeaturesFilter: SupportedFeaturesFilter<HealthFeatureLog>,
    private val supportedLiveFeaturesFilter: SupportedFeaturesFilter<HealthFeatureLive>,
    private val supportedSyncFeaturesFilter: SupportedFeaturesFilter<HealthFeature>,
    private val featureSuppressor: FeatureSuppressor
) {

    /**
     * Never cleared: init and every device-list update append a sentence, and a failed fetch
     * lookup adds more, so the text grows for the life of the handler.
     */
    private val crashLog = StringBuilder()
    /**
     * Holds the DeviceInfo list from the last publish, compared by equality in
     * updateFeaturesListKeys to decide whether anything needs republishing.
     */
    private val deviceCache = mutableListOf<DeviceInfo>()
    /**
     * The supported caches are written only in defineSupportedFeatures and keep the unfiltered
     * per-product result; the live one is the source that updateFeaturesListKeys re-filters on
     * each change.
     */
    private val supportedLogFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeatureLog>>()
    private val supportedLiveFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeatureLive>>()
    private val supportedFetchFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeature>>()
    /**
     * The allowed caches start out holding the same objects as the supported caches. Only the live
     * one is later replaced by a phone-ear-filtered copy, and every query method reads these
     * rather than the supported caches.
     */
    private val allowedLogFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeatureLog>>()
    private val allowedLiveFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeatureLive>>()
    private val allowedFetchFeaturesCache = mutableMapOf<String, SupportedFeatures<HealthFeature>>()

    /**
     * The supported observables carry each device's currentProductVersion set and the
     * latestAvailable ones its latestProductVersion set. All stay empty until
     * updateFeaturesListKeys first sees a new DeviceInfo.
     */
    val supportedLogMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>> = RegularObservable(mapOf(), handler)
    val supportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>> = RegularObservable(mapOf(), handler)
    val latestAvailableLogMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>> = RegularObservable(mapOf(), handler)
    val latestAvailableLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>> = RegularObservable(mapOf(), handler)

    private val deviceObserverToken: ObserverToken

    /**
     * The caches are filled before registering, so a device-list callback always finds them
     * populated.
     */
    init {
        val devices: Set<HCHealthDevice> = deviceManager.devices
        crashLog.append("SupportedFeaturesHandler initialized with devices = ${devices.map { it.side.name }}. ")
        defineSupportedFeatures(devices)
        deviceObserverToken = deviceManager.devicesObservable.register { deviceInternalList: List<DeviceInternal> ->
            updateFeaturesListKeys(deviceInternalList.map { it.deviceInfo })
        }
    }

    /**
     * For each device, every known feature of each family is requested. The filter answers for
     * that product key and version, and suppressed features for the product key are then removed.
     * The result is still a SupportedFeatures, since it goes into the typed caches. Two devices
     * with the same serial number overwrite each other's entries.
     */
    private fun defineSupportedFeatures(devices: Set<HCHealthDevice>) {
        logD(TAG, publicMessage("[HealthFeatures] Defining device supported features..."))
        val logFeatureRequest = HealthFeatureLog.asSet
        val liveFeatureRequest = HealthFeatureLive.asSet
        val syncFeatureRequest = HealthFeature.asSet
        devices.forEach { device ->
            val serialNumber = device.serialNumber
            // Built once per device and shared by all three filters.
            val featuresRequest = FeaturesRequest(
                productKey = device.productKey,
                productVersion = device.productVersion,
                baseProductVersion = device.baseProductVersion
            )

            val supportedLogFeatures = supportedLogFeaturesFilter.getSupportedFeatures(
                featuresRequest,
                logFeatureRequest
            ).filter { featureType ->
                !featureSuppressor.isFeatureSuppressed(
                    productKey = device.productKey,
                    feature = featureType
                )
            }
            // Both caches receive the same object, so until a later update replaces an allowed
            // entry the two agree.
            supportedLogFeaturesCache[serialNumber] = supportedLogFeatures
            allowedLogFeaturesCache[serialNumber] = supportedLogFeatures

            val supportedLiveFeatures = supportedLiveFeaturesFilter.getSupportedFeatures(
                featuresRequest,
                liveFeatureRequest
            ).filter { featureType ->
                !featureSuppressor.isFeatureSuppressed(
                    productKey = device.productKey,
                    feature = featureType
                )
            }
            supportedLiveFeaturesCache[serialNumber] = supportedLiveFeatures
            allowedLiveFeaturesCache[serialNumber] = supportedLiveFeatures

            val supportedFetchFeatures = supportedSyncFeaturesFilter.getSupportedFeatures(
                featuresRequest,
                syncFeatureRequest
            ).filter { featureType ->
                !featureSuppressor.isFeatureSuppressed(
                    productKey = device.productKey,
                    feature = featureType
                )
            }
            supportedFetchFeaturesCache[serialNumber] = supportedFetchFeatures
            allowedFetchFeaturesCache[serialNumber] = supportedFetchFeatures

            logD(
                TAG,
                publicMessage("[HealthFeatures] device = "),
                serialNumberMessage(serialNumber),
                publicMessage(", fetch features = "),
                privateMessage(supportedFetchFeatures.currentProductVersion)
            )
        }

        // Resets the observables even though the caches are now full, because DeviceInfo keys are
        // only known once the device manager emits.
        supportedLogMetrics.value = emptyMap()
        supportedLiveMetrics.value = emptyMap()
        latestAvailableLogMetrics.value = emptyMap()
        latestAvailableLiveMetrics.value = emptyMap()
    }

    /**
     * Called on every devicesObservable emission and does work only when the list holds a
     * DeviceInfo not already in deviceCache.
     */
    private fun updateFeaturesListKeys(deviceInfoList: List<DeviceInfo>) {
        crashLog.append("Updating Feature list for devices: ${deviceInfoList.joinToString { it.side.name }}. ")
        logD(TAG, publicMessage("[HealthFeatures] Attempting to update DeviceInfo keys..."))
        // Example: cache [A, B] and list [A] give no new keys, so nothing is republished. List [A,
        // C] gives newKeys [C] and oldKeys [B], and the maps are rebuilt for A and C.
        val newKeys = deviceInfoList - deviceCache
        if (newKeys.isNotEmpty()) {
            val oldKeys = deviceCache - deviceInfoList
            logD(TAG, publicMessage("[HealthFeatures] DeviceInfo was changed, need to update HealthFeatures values keys"))
            logD(TAG, publicMessage("[HealthFeatures] from "), privateMessage(oldKeys), publicMessage(" to "), privateMessage(newKeys))
            val filteredByKeysLogFeaturesCache = mutableMapOf<DeviceInfo, SupportedFeatures<HealthFeatureLog>>()
            val filteredByKeysLiveFeaturesCache = mutableMapOf<DeviceInfo, SupportedFeatures<HealthFeatureLive>>()
            deviceInfoList.forEach { deviceInfo ->
                val deviceSerialNumber = deviceInfo.serialNumber
                // Starts from the unfiltered supported cache, so repeated updates do not compound
                // the filtering. Phone-ear devices keep every live feature, while others lose
                // those the NonPhoneEarFeatureSuppressor reports as suppressed.
                val suppressedLiveFeatures = supportedLiveFeaturesCache[deviceSerialNumber]?.filter {
                    deviceInfo.isPhoneEar || !NonPhoneEarFeatureSuppressor.isFeatureSuppressed("", it)
                }
                // Overwrites the allowed live entry, so live queries follow the device's current
                // phone-ear state. Serials with no cache entry are skipped here and left out of
                // the published maps.
                suppressedLiveFeatures?.let { allowedLiveFeaturesCache[deviceSerialNumber] = suppressedLiveFeatures }

                val logFeatures: SupportedFeatures<HealthFeatureLog>? = allowedLogFeaturesCache[deviceSerialNumber]
                logFeatures?.let { filteredByKeysLogFeaturesCache[deviceInfo] = logFeatures }

                val liveFeatures: SupportedFeatures<HealthFeatureLive>? = allowedLiveFeaturesCache[deviceSerialNumber]
                liveFeatures?.let { filteredByKeysLiveFeaturesCache[deviceInfo] = liveFeatures }
            }

            // Each observable gets a fresh map built from the per-update DeviceInfo maps, so
            // listeners see only devices in the current list.
            supportedLogMetrics.value = supportedFeatures(filteredByKeysLogFeaturesCache)
            supportedLiveMetrics.value = supportedFeatures(filteredByKeysLiveFeaturesCache)
            latestAvailableLogMetrics.value = latestAvailableFeatures(filteredByKeysLogFeaturesCache)
            latestAvailableLiveMetrics.value = latestAvailableFeatures(filteredByKeysLiveFeaturesCache)

            // deviceCache is replaced only after publishing, so the next emission is compared
            // against what listeners last received.
            deviceCache.clear()
            deviceCache.addAll(deviceInfoList)
            logD(TAG, publicMessage("[HealthFeatures] DeviceInfo keys of HealthFeatures observable value updated"))
        }
    }

    /**
     * Checks if a certain metric (based on [type]) is allowed to be extracted based on the available
     * supported features of the device with the given [serialNumber].
     *
     * @return boolean value to indicate whether or not given metric is supported.
     */
    fun isLogMetricSupportedByDevice(type: MetricType, serialNumber: String): Boolean {
        // Returns false for an unknown serial number instead of throwing.
        val availableMetrics = allowedLogFeaturesCache[serialNumber]?.currentProductVersion
        return availableMetrics?.containsLogFeature(type) ?: false
    }

    fun isLiveMetricSupportedByDevice(type: MetricType, serialNumber: String): Boolean {
        val availableMetrics = allowedLiveFeaturesCache[serialNumber]?.currentProductVersion
        return availableMetrics?.containsLiveFeature(type) ?: false
    }

    /**
     * True as soon as any device's current live set contains a feature for the type, and false
     * when no device is cached.
     */
    fun isLiveMetricSupportedByAnyDevice(type: MetricType): Boolean {
        return if (allowedLiveFeaturesCache.isEmpty()) {
            false
        } else {
            allowedLiveFeaturesCache.any { deviceEntry ->
                deviceEntry.value.currentProductVersion.containsLiveFeature(type)
            }
        }
    }

    /**
     * Access to Fetch features related [DeviceInfo] handled by [DeviceManager].
     *
     * These features are defined and cached when this handler is initialized.
     */
    private fun getFetchFeatures(device: String): Set<HealthFeature> {
        // On a miss the failure text is put at the front of crashLog and the fetch cache state is
        // appended, and the whole accumulated log becomes the exception message. The builder keeps
        // these additions for later messages.
        return allowedFetchFeaturesCache[device]?.currentProductVersion
            ?: run {
                crashLog.insert(0, "Device wasn't found in dispatched SupportedFeaturesHandler. ")
                crashLog.append("Get device features failed. Sync feature cache state: ")
                allowedFetchFeaturesCache.forEach { entry -> crashLog.append("device features = ${entry.value.currentProductVersion}. ") }
                throw DeviceNotFoundException(crashLog.toString())
            }
    }

    fun getFetchFeatures(device: DeviceInfo): Set<HealthFeature> {
        return getFetchFeatures(device.serialNumber)
    }

    /**
     * Access to Fetch grouped features related [DeviceInfo] handled by [DeviceManager].
     *
     * These features are defined and cached when this handler is initialized.
     */
    fun getSupportedFeatures(device: String): Set<HealthGroupedFeatures> {
        // Throws DeviceNotFoundException for an unknown serial, like getFetchFeatures. Otherwise
        // it regroups the current fetch set with toHealthGroupedFeatures.
        return getFetchFeatures(device).toHealthGroupedFeatures()
    }

    /**
     * Access to Fetch grouped features related [DeviceInfo] handled by [DeviceManager].
     *
     * These features are defined and cached when this handler is initialized.
     */
    fun getSupportedFeatures(device: DeviceInfo): Set<HealthGroupedFeatures> {
        return getFetchFeatures(device).toHealthGroupedFeatures()
    }

    fun getLiveFeatures(device: DeviceInfo): Set<HealthFeatureLive> {
        return getLiveFeatures(device.serialNumber)
    }

    /**
     * Unlike the Boolean checks, an unknown serial number throws here.
     */
    fun getLiveFeatures(serialNumber: String): Set<HealthFeatureLive> {
        return allowedLiveFeaturesCache[serialNumber]?.currentProductVersion
            ?: throw DeviceNotFoundException("Live features for device not found")
    }

    /**
     * Checks if a certain device (based on [byDevice]) has the extraction of at least
     * one log metric available.
     *
     * @return boolean value to indicate whether or not given device has any log feature available.
     */
    fun isAnyHealthLogFeatureSupported(byDevice: String): Boolean {
        // False both for an unknown serial number and for a device whose current log set is empty.
        return allowedLogFeaturesCache[byDevice]?.currentProductVersion?.isNotEmpty() ?: false
    }

    /**
     * Copies only the currentProductVersion set of each entry into a new map keyed by the same
     * DeviceInfo.
     */
    private fun <T> supportedFeatures(features: Map<DeviceInfo, SupportedFeatures<T>>): Map<DeviceInfo, Set<T>> {
        return features.mapValuesTo(mutableMapOf()) { deviceEntry -> deviceEntry.value.currentProductVersion }
    }

    /**
     * Same shape as supportedFeatures, but takes latestProductVersion.
     */
    private fun <T> latestAvailableFeatures(features: Map<DeviceInfo, SupportedFeatures<T>>): Map<DeviceInfo, Set<T>> {
        return features.mapValuesTo(mutableMapOf()) { deviceEntry -> deviceEntry.value.latestProductVersion }
    }

    /**
     * Returns the cache map itself, so any change a caller makes also changes what the query
     * methods here return.
     */
    fun getLiveFeatureCache(): MutableMap<String, SupportedFeatures<HealthFeatureLive>> =
        allowedLiveFeaturesCache

    fun getLogFeatureCache(): MutableMap<String, SupportedFeatures<HealthFeatureLog>> =
        allowedLogFeaturesCache
    fun getFetchFeatureCache(): MutableMap<String, SupportedFeatures<HealthFeature>> =
        allowedFetchFeaturesCache
}
