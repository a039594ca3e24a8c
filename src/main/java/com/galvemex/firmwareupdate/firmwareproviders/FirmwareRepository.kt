/*
 * Looks up target firmware for devices and fetches firmware data through a FirmwareProvider,
 * keeping downloaded items in a FirmwareCache. Availability checks go through
 * getLatestFirmwareDetails, or its map-shaped wrapper, with one provider request per eligible
 * device. getFirmware first tries the cache. On a miss it gathers preparation data, triggers a
 * download, downloads the data and caches it, reporting each step through a FirmwareDownloadStatus
 * callback. Provider failures are thrown as exceptions, which runCatching turns into failed Result
 * values.
 */
package com.galvemex.firmwareupdate.firmwareproviders

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository.FirmwareDownloadStatus.DOWNLOAD_READY
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository.FirmwareDownloadStatus.DOWNLOAD_TRIGGER
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository.FirmwareDownloadStatus.RETRIEVAL_END
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository.FirmwareDownloadStatus.RETRIEVAL_START
import com.galvemex.firmwareupdate.firmwareproviders.helper.ProductVersionMapper
import com.galvemex.firmwareupdate.model.firmwareavailability.TargetFirmwareDetails
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.update.FirmwareCache
import com.galvemex.firmwareupdate.update.model.FirmwareItem

internal class FirmwareRepository(
    private val languageCode: String,
    private val firmwareCache: FirmwareCache,
    private val productVersionMapper: ProductVersionMapper,
    private val firmwareProvider: FirmwareProvider
) {

    /**
     * Returns one entry per operational device whose serial number is a key in countryCodes.
     * Requests run one after another, and the first Failure throws, so the whole Result fails and
     * no partial list is returned.
     */
    suspend fun getLatestFirmwareDetails(
        devices: Set<FirmwareUpdateDevice>,
        countryCodes: Map<String, String>,
        testingKey: String? = null,
    ): Result<List<TargetFirmwareDetails>> = runCatching {
        devices.filter { it.isOperational }
            .mapNotNull {
                // A device with no country code maps to null and mapNotNull drops it, so an empty
                // countryCodes map gives a successful empty list.
                countryCodes[it.serialNumber]?.let { countryCode ->
                    when (val apiResponseResult = firmwareProvider.checkNextFirmwareVersion(
                        convertToDeviceDetails(it.descriptor, countryCode),
                        testingKey
                    )) {
                        is ApiResponseResult.Success -> {
                            TargetFirmwareDetails.makeFrom(it, apiResponseResult.value)
                        }

                        is ApiResponseResult.Failure -> throw apiResponseResult.error
                    }
                }
            }
    }

    /**
     * Returns the device types with their corresponding target firmware version
     * in format: Map<DeviceSerialNumber, "$DeviceType;$Version">
     *
     * @param devices The list of the devices to check the latest firmware for.
     */
    suspend fun getLatestTargetProductInformation(
        devices: List<FirmwareUpdateDevice>,
        countryCodes: Map<String, String>,
        testingKey: String? = null,
    ): Result<Map<String, String>> {
        // Converting to a set drops duplicate device objects, and associate keeps the last entry
        // for a repeated serial number. For example, device type 7 with target version 3 becomes
        // the value "7;3".
        return getLatestFirmwareDetails(devices.toSet(), countryCodes, testingKey)
            .map { list ->
                list.associate { it.deviceSerialNumber to "${it.deviceType};${it.targetFirmwareVersion}" }
            }
    }

    /**
     * maxSupportedHiVersion comes from the ProductVersionMapper for this descriptor. The other
     * fields are taken from the descriptor, plus the repository's fixed language code.
     */
    private fun convertToDeviceDetails(
        descriptor: Descriptor,
        countryCode: String,
    ): FirmwareUpdateDeviceDetails {
        return FirmwareUpdateDeviceDetails(
            deviceIdentifier = descriptor.serialNumber,
            hiType = descriptor.deviceType.toString(),
            currentHiVersion = descriptor.version.toString(),
            maxSupportedHiVersion = productVersionMapper.getLatestTargetVersionForDevice(descriptor),
            languageCode = languageCode,
            countryCode = countryCode,
            distributor = descriptor.distributor,
            brand = descriptor.mainBrandName.toString(),
            privateLabel = descriptor.privateLabel.name
        )
    }

    /**
     * On a cache hit the progress callback receives RETRIEVAL_START then RETRIEVAL_END. On a miss
     * it receives DOWNLOAD_TRIGGER, DOWNLOAD_READY, RETRIEVAL_START, RETRIEVAL_END. An exception
     * at any step ends in a failed Result before RETRIEVAL_END is sent.
     */
    suspend fun getFirmware(
        preparationDataRetrieval: suspend () -> DeviceData,
        mainBrandName: String,
        targetProductId: String,
        descriptor: Descriptor,
        progress: ((status: FirmwareDownloadStatus) -> Unit),
    ): Result<FirmwareItem> = runCatching {
        // getOrNull discards cache read errors, so a failed lookup is handled like a miss and
        // leads to a fresh download.
        val firmwareItem: FirmwareItem =
            getCachedFirmware(descriptor, targetProductId).getOrNull()
                ?.let {
                    progress(RETRIEVAL_START)
                    it
                } ?: run {

                // The preparation data lambda is called only on a cache miss, so the device is not
                // queried when firmware is already stored.
                val preparationData = preparationDataRetrieval()
                progress(DOWNLOAD_TRIGGER)
                val newFirmwareItem =
                    triggerNewFirmwareDownload(
                        preparationData,
                        descriptor,
                        mainBrandName,
                        targetProductId
                    )
                progress(DOWNLOAD_READY)
                progress(RETRIEVAL_START)
                // The item returned here has already been added to the cache by downloadFirmware.
                downloadFirmware(newFirmwareItem)
            }
        progress(RETRIEVAL_END)
        firmwareItem
    }

    /**
     * The returned item pairs the device's current product id with the target id and holds the
     * trigger response as newFirmwareData. That response is then passed to downloadFirmware.
     */
    private suspend fun triggerNewFirmwareDownload(
        preparationData: DeviceData,
        descriptor: Descriptor,
        mainBrandName: String,
        targetProductId: String,
    ): FirmwareItem {
        return when (val apiResponseResult = firmwareProvider.triggerNewFirmwareDownload(
            preparationData,
            descriptor.privateLabel.name,
            mainBrandName,
            descriptor.productId,
            targetProductId
        )) {
            is ApiResponseResult.Success -> FirmwareItem(
                oldProductId = descriptor.productId,
                newProductId = targetProductId,
                serialNumber = descriptor.serialNumber,
                newFirmwareData = apiResponseResult.value
            )

            is ApiResponseResult.Failure -> {
                // The thrown error carries the url, error code and message of the failed request,
                // plus the device serial number.
                throw FirmwareUpdateError.Network(
                    Error("url: ${apiResponseResult.url} code: ${apiResponseResult.errorCode} errorMessage:${apiResponseResult.message}"),
                    listOf(descriptor.serialNumber)
                )
            }
        }
    }

    /**
     * productId defaults to the device's current product id. getFirmware passes the target id
     * instead, so cached entries are looked up by serial number and target product.
     */
    fun getCachedFirmware(
        descriptor: Descriptor,
        productId: String? = null,
    ): Result<FirmwareItem?> = runCatching {
        firmwareCache.getItem(descriptor.serialNumber, productId ?: descriptor.productId)
    }

    private suspend fun downloadFirmware(
        processedFirmwareItem: FirmwareItem,
    ): FirmwareItem {
        return when (val apiResponseResult =
            firmwareProvider.downloadFirmware(processedFirmwareItem.newFirmwareData)) {
            is ApiResponseResult.Success -> {
                // The downloaded payload replaces the trigger response and is cached before
                // returning, so a later getFirmware call for the same serial and target id is
                // served from the cache.
                processedFirmwareItem.copy(newFirmwareData = apiResponseResult.value)
                    .also {
                        firmwareCache.add(it)
                    }
            }

            is ApiResponseResult.Failure -> {
                // Only an error code equal to VERSION_ALREADY_INSTALLED_STATUS_CODE becomes a
                // Generic error. A null code or any other code falls through to the Network error
                // below.
                apiResponseResult.errorCode?.let {
                    if (it == VERSION_ALREADY_INSTALLED_STATUS_CODE) {
                        throw FirmwareUpdateError.Generic(
                            "Downloaded version matches already installed version",
                            processedFirmwareItem.serialNumber
                        )
                    }
                }
                throw FirmwareUpdateError.Network(
                    Error("url:${apiResponseResult.url} responseCode: ${apiResponseResult.errorCode} errorMessage: ${apiResponseResult.message}"),
                    serialNumbers = listOf(processedFirmwareItem.serialNumber)
                )

            }
        }
    }

    fun deleteCache(firmwareItems: List<FirmwareItem>) {
        firmwareCache.remove(firmwareItems)
    }

    /**
     * Checks by serial number only, whatever product id the cached firmware was stored under.
     */
    fun hasCachedFirmware(device: FirmwareUpdateDevice): Boolean {
        return firmwareCache.hasFirmware(device.serialNumber)
    }

    enum class FirmwareDownloadStatus {
        DOWNLOAD_TRIGGER,
        DOWNLOAD_READY,
        RETRIEVAL_START,
        RETRIEVAL_END
    }

    companion object {
        /**
         * Compared against the provider's errorCode when a download fails.
         */
        const val VERSION_ALREADY_INSTALLED_STATUS_CODE = 502
    }
}
