package com.galvemex.mobilesdk.services.firmwareupdate

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * FirmwareUpdateService is responsible for updating the firmware of paired unitron devices.
 */
interface FirmwareUpdateService : Disposable {
    /**
     * Checks that update requirements are fulfilled.
     *
     * @param result Update requirements.
     */
    @Throws(SMException::class)
    fun checkRequirements(result: (requirements: Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>) -> Unit)

    /**
     * Sets the testing key used for firmware updates.
     *
     * @param key The testing key to set.
     */
    fun setTestingKey(key: String)

    /**
     * Clears the testing key used for firmware updates.
     */
    fun clearTestingKey()

    /**
     * Checks if update is available for connected devices.
     *
     * @param result The update availability of the connected devices.
     */
    @Throws(SMException::class)
    fun checkUpdateAvailability(result: (updateAvailability: Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>>) -> Unit)

    /**
     * Checks if any paired unitron device is using a trial firmware.
     *
     * @param result Boolean value indicating if any paired unitron device is a trial device.
     */
    @Throws(SMException::class)
    fun checkIfDevicesAreTrialDevices(result: (isUsingTrialDevices: AsyncResult<Boolean, SMError>) -> Unit)

    /**
     * Starts update process.
     *
     * @param progress Progress of the update (e.g., overall status and progress of the update for each device).
     * @param result Result of the update.
     */
    @Throws(SMException::class)
    fun update(
        progress: (progress: UpdateProgress) -> Unit,
        result: (result: AsyncResult<Unit, SMError>) -> Unit,
    )

    /**
     * Gives information about firmware update state per device.
     */
    val updateState: Observable<Map<String, FirmwareUpdateState>>
}
