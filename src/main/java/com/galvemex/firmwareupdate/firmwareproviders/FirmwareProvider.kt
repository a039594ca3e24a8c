package com.galvemex.firmwareupdate.firmwareproviders

import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.preparation.model.DeviceData

/**
 * Component to fetch resources from the device, suited for data acquired by fetching firmware from remote repository or from embedded storage for example
 */
internal interface FirmwareProvider {
    /**
     * Asks whether a newer firmware exists for the device; testingKey defaults to null when not
     * given.
     */
    suspend fun checkNextFirmwareVersion(
        firmwareUpdateDeviceDetails: FirmwareUpdateDeviceDetails,
        testingKey: String? = null
    ): ApiResponseResult<FirmwareUpdateAvailability>

    /**
     * Fetches the update data for moving from oldProductId to newProductId; any of these ids may
     * be null.
     */
    suspend fun triggerNewFirmwareDownload(
        preparationDataDevice: DeviceData,
        privateLabel: String?,
        mainBrand: String?,
        oldProductId: String?,
        newProductId: String?
    ): ApiResponseResult<NewFirmwareUpdateData>

    /**
     * Receives the data from triggerNewFirmwareDownload and returns it completed.
     */
    suspend fun downloadFirmware(
        newFirmwareUpdateData: NewFirmwareUpdateData,
    ): ApiResponseResult<NewFirmwareUpdateData>
}
