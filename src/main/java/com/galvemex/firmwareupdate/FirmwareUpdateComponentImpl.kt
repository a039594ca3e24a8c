/*
 * Coordinates firmware work for a fixed set of devices: requirement checks, trial detection,
 * update availability and a full update run that downloads or reuses cached firmware and writes it
 * to each device. The four check and update operations report through callbacks, normally from a
 * coroutine launched in the injected scope, and share one mutex, so an operation started while
 * another runs gets OperationIsInProgress instead of waiting. Three of them go through notify,
 * which first awaits a lazily started validation job that rewrites each device's stored update
 * state, and restarts it after a failure or when an update forces it. Device access runs inside
 * ConnectionManager helpers, and failures are turned into FirmwareUpdateError values per serial
 * number or per Condition.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerService
import com.galvemex.firmwareupdate.datalogging.handleConditionCheck
import com.galvemex.firmwareupdate.di.FirmwareUpdateWriterFactory
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.isBricked
import com.galvemex.firmwareupdate.extensions.isInterrupted
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateErrorOrNull
import com.galvemex.firmwareupdate.extensions.withFullyBootedDevices
import com.galvemex.firmwareupdate.extensions.withFullyBootedOrConnectivityDevices
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository.FirmwareDownloadStatus
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.helpers.UpdateProgressManager
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.preparation.DeviceInformationReader
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.requirements.RequirementsValidator
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.update.UpdateLogger
import com.galvemex.firmwareupdate.update.UpdateStateStorage
import com.galvemex.firmwareupdate.update.model.FirmwareItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Implementation of [FirmwareUpdateComponent].
 *
 * @property logService This service should be a configured instance of [PrivacyLogger]
 *                      and will be used by [UpdateLogger] and for logging of errors
 * @property analyticsLoggerService This service should be a configured instance of [AnalyticsLoggerService]
 *                                  and will be used by [UpdateProgressManager] for logging of analytic data
 * @property updateStateStorage A [UpdateStateStorage] implementation
 * @property requirementsValidator This service should be a configured instance of [RequirementsValidator]
 *                                 and will be used by [FirmwareUpdateComponentImpl] for checking the requirements
 * @property firmwareUpdateWriterFactory Lazily provides the [FirmwareUpdateWriterFactory]
 *                                       used to create the writers in charge of writing new firmware
 * @property deviceInformationReader This service should be a configured instance of [DeviceInformationReader]
 *                                  and will be used by [FirmwareUpdateComponentImpl] for read out values from the devices for use to retrieve correct firmware file
 * @property logger This service should be a configured instance of [FirmwareUpdateComponentLogger]
 *                                  and will be used from within [FirmwareUpdateComponentImpl] for logging
 * @property connectionManager Responsible for setting up connections to desired firmwareUpdateDevices
 */
@Suppress("LongParameterList")
internal class FirmwareUpdateComponentImpl(
    private val devices: Set<FirmwareUpdateDevice>,
    private val logService: PrivacyLogger,
    private val analyticsLoggerService: AnalyticsLoggerService,
    coroutineScope: CoroutineScope,
    private val firmwareRepository: FirmwareRepository,
    private val updateStateStorage: UpdateStateStorage,
    private val requirementsValidator: RequirementsValidator,
    private val firmwareUpdateWriterFactory: Lazy<FirmwareUpdateWriterFactory>,
    private val deviceInformationReader: DeviceInformationReader,
    private val connectionManager: ConnectionManager,
    private val logger: FirmwareUpdateComponentLogger
) : FirmwareUpdateComponent, CoroutineScope by coroutineScope {

    /**
     * Null means normal firmware lookup; when set, it is passed to the repository both by
     * checkUpdateAvailability and by the download step of update.
     */
    private var testingKey: String? = null

    /**
     * Created on first access only, observing stored states for the serial numbers of all devices
     * this component was built with.
     */
    override val updateState: Flow<Map<String, UpdateState>> by lazy {
        updateStateStorage.observe(devices.map { it.descriptor.serialNumber })
    }

    /**
     * Starts lazily: the await in init launches it, and notify replaces it after a failure or when
     * validation is forced. It is declared before init so the job exists when init runs.
     */
    private var validateDevicesJob: Deferred<Result<Any>> = validateDevices()
    /**
     * Cached outcome of the trial query; see runTrialDeviceCheck.
     */
    private var trialDeviceState = TrialDeviceState.UNKNOWN
    /**
     * Callers use tryLock, so a held mutex yields OperationIsInProgress rather than suspending the
     * caller.
     */
    private val mutex: Mutex = Mutex()

    init {
        // Awaiting here starts the lazy validation job at once so stored update states are
        // refreshed early, while construction itself does not wait for it.
        launch {
            validateDevicesJob.await()
        }
        logger.logInitialized()
    }

    override fun checkRequirements(resultCallback: (Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>) -> Unit) {
        logger.logCheckingRequirements(devices)
        // A held lock is answered with only a Mobile failure; a failed validation still checks the
        // phone normally and gives every device the validation error.
        resultCallback.notify(
            onError = { error ->
                when (error) {
                    is FirmwareUpdateError.OperationIsInProgress -> mapOf(Condition.Mobile to ResponseResult.Failure(error))
                    else -> {
                        val phoneConditions = requirementsValidator.checkPhoneRequirements()
                        val deviceConditions = devices.associate { Condition.Device(it.serialNumber) to Result.failure<Nothing>(error) }
                        mapToCheckRequirementsResponse((phoneConditions + deviceConditions).toResponseResultMap())
                    }
                }
            },
            onSuccess = {
                val (operationalDevices, nonOperationalDevices) = devices.partition { it.isOperational }

                if (nonOperationalDevices.isNotEmpty()) {
                    // If any device is not operational, no device is contacted: the result holds
                    // only the non-operational devices and the phone, and operational devices are
                    // left out.
                    mapToCheckRequirementsResponse(convertNonOperationalDeviceListToResult(nonOperationalDevices))
                } else {
                    // Battery requirements are read only while the connection manager keeps the
                    // operational devices fully booted; its Result carries any connection or check
                    // failure.
                    val results = connectionManager.withFullyBootedDevices(operationalDevices) {
                        requirementsValidator.checkHiRequirements(operationalDevices).toResponseResultMap()
                    }
                    // A failed connection or check gives every operational device the same
                    // converted error instead of dropping the whole answer.
                    val extractResult = results.exceptionOrNull()?.let {
                        operationalDevices.associate { d ->
                            Condition.Device(d.serialNumber) to ResponseResult.Failure(it.toFirmwareUpdateError())
                        }
                    } ?: results.getOrThrow()

                    // Every key is remapped to Condition.Mobile, so at most one phone entry
                    // remains; if the validator returns several, the last one wins.
                    val mobilePhoneBatteryRequirementMap = requirementsValidator
                        .checkPhoneRequirements()
                        .mapKeys { Condition.Mobile }
                        .toResponseResultMap()
                    logger.logCheckRequirementsResult(mobilePhoneBatteryRequirementMap)
                    mapToCheckRequirementsResponse(extractResult + mobilePhoneBatteryRequirementMap)
                }
            })
    }

    /**
     * Collapses each per-condition map to one verdict: FAILED if any battery condition failed,
     * otherwise PASSED, so an empty map counts as PASSED. For example {A: PASSED, B: FAILED}
     * becomes Success(FAILED); failures keep their error unchanged.
     */
    private fun mapToCheckRequirementsResponse(map: Map<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>>): Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>> =
        map.mapValues { (_, value) ->
            when (value) {
                is ResponseResult.Success -> {
                    val result = if (value.result.any { it.value == ConditionState.FAILED }) {
                        ConditionState.FAILED
                    } else {
                        ConditionState.PASSED
                    }
                    ResponseResult.Success(result)
                }
                is ResponseResult.Failure -> ResponseResult.Failure(value.error)
            }
        }

    /**
     * Used when some device is mid-update: each such device gets a Generic failure and the phone
     * result is added under Condition.Mobile. Only the phone is checked, no device connection is
     * opened.
     */
    internal fun convertNonOperationalDeviceListToResult(nonOperationalDevices: List<FirmwareUpdateDevice>): Map<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>> {
        val result: MutableMap<Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>> =
            nonOperationalDevices.associate {
                Condition.Device(it.serialNumber) to ResponseResult.Failure<Nothing, FirmwareUpdateError>(
                    FirmwareUpdateError.Generic(
                        "Device is in the middle of an update. Cannot check requirement.",
                        it.serialNumber
                    )
                )
            }.toMutableMap()
        val mobileMap =
            requirementsValidator
                .checkPhoneRequirements()
                .mapKeys { Condition.Mobile }
                .toResponseResultMap()
        result += mobileMap
        return result
    }

    override fun checkIfDevicesAreTrialDevices(resultCallback: (ResponseResult<Boolean, FirmwareUpdateError>) -> Unit) {
        logger.logCheckingTrialDevices(devices)
        // Locks the mutex directly instead of using notify, so this check skips device validation;
        // the lock is released only after the callback has run.
        if (mutex.tryLock()) {
            launch {
                // Booted or connectivity devices answer the trial query; the result is true when
                // any device reports trial.
                val result = connectionManager.withFullyBootedOrConnectivityDevices(devices.toList()) {
                    runTrialDeviceCheck().getOrThrow().containsValue(true)
                }
                resultCallback(result.toResponseResult())
                mutex.unlock()
            }
        } else {
            // This busy reply is delivered directly within the call, unlike the other replies,
            // which come from a coroutine.
            resultCallback(ResponseResult.Failure(FirmwareUpdateError.OperationIsInProgress()))
        }
    }

    override fun checkUpdateAvailability(resultCallback: (Map<String, ResponseResult<UpdateMetadata, FirmwareUpdateError>>) -> Unit) {
        logger.logCheckingUpdateAvailability(devices)
        // A held lock or a failed validation fails every device with the same error.
        resultCallback.notify(
            onError = { error ->
                devices.associateSerialNumberWith<ResponseResult<UpdateMetadata, FirmwareUpdateError>> {
                    ResponseResult.Failure(error)
                }
            },
            onSuccess = {
                val countryCodeMap = getCountryCodes(useFullyBooted = true).getOrElse { exception ->
                    return@notify devices.associateSerialNumberWith<ResponseResult<UpdateMetadata, FirmwareUpdateError>> {
                        // If country codes cannot be read, every device fails with the converted
                        // error and the repository is not queried.
                        ResponseResult.Failure(exception.toFirmwareUpdateError())
                    }
                }
                val fetchFirmwareResult = firmwareRepository.getLatestFirmwareDetails(devices, countryCodeMap, testingKey)
                fetchFirmwareResult.fold(
                    onSuccess = { operationalDevicesMap ->
                        val responseMap = devices.associateSerialNumberWith { UpdateMetadata(null, null, null) }
                            .plus(operationalDevicesMap.associate { firmwareDetails ->
                                firmwareDetails.deviceSerialNumber to UpdateMetadata(
                                    firmwareDetails.targetFirmwareVersion,
                                    firmwareDetails.releaseSeverity,
                                    firmwareDetails.releaseNotes
                                )
                            }).mapValues { (_, metaData) ->
                                ResponseResult.Success<UpdateMetadata, FirmwareUpdateError>(metaData)
                            }
                        logger.logCheckUpdateAvailabilityResult(responseMap)
                        return@notify responseMap
                    },
                    onFailure = { exception ->
                        val responseMap = devices.associateSerialNumberWith<ResponseResult<UpdateMetadata, FirmwareUpdateError>> {
                            // On success every device first gets empty UpdateMetadata and devices
                            // with returned details are overwritten by serial number, so a device
                            // without newer firmware still gets Success with null fields; a
                            // repository failure instead gives every device the same error.
                            ResponseResult.Failure(exception.toFirmwareUpdateError())
                        }
                        logger.logCheckUpdateAvailabilityResult(responseMap)
                        return@notify responseMap
                    }
                )
            }
        )
    }

    /**
     * Any throwable from the success path becomes a single failure reported against all devices,
     * after logging.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun update(
        progressCallback: (UpdateProgress) -> Unit,
        resultCallback: (ResponseResult<Unit, FirmwareUpdateError>) -> Unit
    ) {
        logger.logUpdating(devices)
        // One UpdateLogger and UpdateProgressManager per run, shared by the download and write
        // steps so every device's progress goes to the same callback and state storage.
        val updateLogger = UpdateLogger(logService)
        val progressManager = UpdateProgressManager(
            devices,
            updateLogger,
            analyticsLoggerService,
            progressCallback,
            updateStateStorage
        )
        // The wrapper reports the final result to analytics before the caller's callback; an
        // analytics failure does not stop the callback.
        val analyticsResultCallback = analyticsResultWrapper(resultCallback)
        // forceDeviceValidation makes notify always start a new validation job so device states
        // are current before writing; onUpdateStarted is reported even when the lock is held or
        // validation fails.
        analyticsResultCallback.notify(forceDeviceValidation = true, onError = { error ->
            analyticsLoggerService.onUpdateStarted(devices)
            ResponseResult.Failure(error)
        }, onSuccess = {
            try {
                analyticsLoggerService.onUpdateStarted(devices)
                // Non-operational devices are treated as interrupted and resume from cached
                // firmware, without any requirement check or download.
                val (operationalDevices, interruptedDevices) = devices.partition { it.isOperational }
                val newFirmwareToDeviceForOperationalDevicesMap: Map<FirmwareUpdateDevice, FirmwareItem> =
                    retrieveFirmwareItemForOperationalDevices(operationalDevices, progressManager, analyticsLoggerService)
                val newFirmwareToDeviceForInterruptedDevice: Map<FirmwareUpdateDevice, FirmwareItem> =
                    retrieveFirmwareItemForInterruptedDevices(interruptedDevices)
                // Map order keeps interrupted devices first, followed by operational ones; the two
                // sets cannot share keys because they come from one partition.
                val mergedMaps: Map<FirmwareUpdateDevice, FirmwareItem> =
                    newFirmwareToDeviceForInterruptedDevice + newFirmwareToDeviceForOperationalDevicesMap
                // Only interrupted devices are reported here; versions for operational devices are
                // reported inside the download step.
                analyticsLoggerService.handleNewFirmwareVersion(newFirmwareToDeviceForInterruptedDevice.values.associate { it.serialNumber to it.newVersion })

                // Writes run one after another in map order; the first failed write throws, so
                // later devices stay unwritten and no cache is deleted.
                mergedMaps.forEach {
                    updateDeviceWithFirmware(it.value, it.key, progressManager, updateLogger)
                }

                // Reached only when every write succeeded.
                firmwareRepository.deleteCache(mergedMaps.values.toList())
                ResponseResult.Success(Unit)
            } catch (exception: Throwable) {
                logger.logErrorUpdating(exception)
                ResponseResult.Failure(exception.toFirmwareUpdateError(devices = devices))
            }
        })
    }

    /**
     * Overrides the normal behaviour for downloading updates. Should only be used for internal testing.
     *
     * @param key Key passed to the firmware repository when looking up firmware.
     */
    override fun setTestingKey(key: String) {
        testingKey = key
    }

    override fun clearTestingKey() {
        testingKey = null
    }

    /**
     * Runs [onSuccess] once the device validation succeeded, or [onError] if it failed or another
     * operation holds the lock, and passes the outcome to this callback.
     */
    private fun <T> ((T) -> Unit).notify(
        forceDeviceValidation: Boolean = false,
        onError: suspend (FirmwareUpdateError) -> T,
        onSuccess: suspend () -> T
    ) {
        launch {
            // A held lock is answered through onError without touching validation; returning early
            // skips the unlock because this coroutine never held the lock.
            if (!mutex.tryLock()) {
                this@notify(onError(FirmwareUpdateError.OperationIsInProgress()))
                return@launch
            }
            // The first await joins the current job, usually the one started in init; a new lazy
            // job replaces a failed one or a forced one, and the next await starts and joins it.
            if (validateDevicesJob.await().isFailure || forceDeviceValidation) {
                validateDevicesJob = validateDevices()
            }
            // A successful validation converts to null and onSuccess runs; otherwise the failure
            // is converted for these devices and passed to onError.
            val error = validateDevicesJob.await().toFirmwareUpdateErrorOrNull(devices)
            this@notify(
                if (error != null) onError(error) else onSuccess()
            )
            // Released after the callback, so no other operation can begin before this result is
            // delivered.
            mutex.unlock()
        }
    }

    /**
     * Downloads the latest firmware for the non interrupted devices.
     * An exception is thrown if firmware cannot be retrieved or if a requirement is not met before or after the download.
     */
    private suspend fun retrieveFirmwareItemForOperationalDevices(
        devices: List<FirmwareUpdateDevice>,
        updateProgressManager: UpdateProgressManager,
        analyticsLoggerService: AnalyticsLoggerService
    ) =
        connectionManager.withFullyBootedDevices(devices) {
            // Checked before any download; a FAILED condition throws DeviceConditionsUnsuitable
            // and ends the block.
            checkRequirements(updateProgressManager, devices, UpdateStage.CHECK_REQUIREMENTS_FINISHED_PREP)

            updateProgressManager.updateStage(devices, UpdateStage.CHECK_AVAILABILITY_STARTED)
            // useFullyBooted is false because this block already runs inside
            // withFullyBootedDevices; on that path a lookup failure is thrown rather than
            // returned.
            val countryCodes = getCountryCodes(useFullyBooted = false).getOrElse { exception ->
                throw exception.toFirmwareUpdateError(exception.message, devices)
            }
            // Yields the target product id per serial number; a failure aborts the update through
            // getOrThrow.
            val targetProducts = firmwareRepository.getLatestTargetProductInformation(
                devices,
                countryCodes,
                testingKey
            ).getOrThrow()

            analyticsLoggerService.handleNewFirmwareVersion(targetProducts)

            updateProgressManager.updateStage(devices, UpdateStage.CHECK_AVAILABILITY_FINISHED)
            // One download is started per device that needs new firmware; the deferreds run
            // concurrently in the component scope and awaitAll waits for all. For example, with A
            // on P1 targeting P2 and B already on P2, only A is downloaded.
            val list = buildList {
                devices.forEach { device ->
                    // Devices already on the target product need no new firmware
                    val targetProductId = targetProducts[device.serialNumber]
                        ?.takeUnless { id -> device.descriptor.productId == id }
                    // A device absent from targetProducts is skipped too; a missing brand name
                    // throws here before downloads for later devices are started.
                    val deferredList = targetProductId?.let { id ->
                        getFirmwareItemForOperationalDevice(
                            device,
                            updateProgressManager,
                            id
                        )
                    }

                    if (deferredList != null) {
                        add(deferredList)
                    }
                }
            }.awaitAll().map { it.getOrThrow() }

            // Pairs each downloaded item back with its device by serial number; an item whose
            // serial matches no device is dropped.
            val map = list.mapNotNull { item ->
                devices.find { it.serialNumber == item.serialNumber }?.let { device -> device to item }
            }.toMap()

            // Rechecked after downloading, for the devices that will actually be written.
            checkRequirements(updateProgressManager, map.keys.toList(), UpdateStage.CHECK_REQUIREMENTS_FINISHED_UPDATE)

            // Devices needing no new firmware are marked WRITE_FINISHED right away so their
            // progress completes.
            updateProgressManager.updateStage(devices.minus(map.keys), UpdateStage.WRITE_FINISHED)
            map
        }.getOrThrow()

    /**
     * Retrieves the cached firmware for the interrupted devices.
     * An exception is thrown if the firmware isn't in the cache, in which case the device is considered bricked.
     */
    private fun retrieveFirmwareItemForInterruptedDevices(devices: List<FirmwareUpdateDevice>): Map<FirmwareUpdateDevice, FirmwareItem> =
        devices.associateWith { device ->
            firmwareRepository.getCachedFirmware(device.descriptor).getOrNull()
                ?: throw FirmwareUpdateError.DeviceBricked("Device is bricked", device.serialNumber)
        }

    private suspend fun updateDeviceWithFirmware(
        newFirmwareItem: FirmwareItem,
        device: FirmwareUpdateDevice,
        updateProgressManager: UpdateProgressManager,
        updateLogger: UpdateLogger
    ) {
        // The writer factory is resolved on the first write; each device gets its own writer, and
        // a failed write is rethrown.
        firmwareUpdateWriterFactory.value.create(
            device,
            newFirmwareItem.newVersion,
            newFirmwareItem.newFirmwareData,
            updateProgressManager,
            updateLogger
        ).update().getOrThrow()
    }

    /**
     * Reports the results to analytics and advances the stage before judging them, so the stage is
     * emitted even when the check then throws.
     */
    private suspend fun checkRequirements(
        updateProgressManager: UpdateProgressManager,
        devicesToCheck: List<FirmwareUpdateDevice>,
        stage: UpdateStage
    ) {
        val phoneResult = requirementsValidator.checkPhoneRequirements()
        val hiDeviceResult = requirementsValidator.checkHiRequirements(devicesToCheck)

        val requirementsCheckResult = (phoneResult + hiDeviceResult)
        analyticsLoggerService.handleConditionCheck(requirementsCheckResult)
        updateProgressManager.updateStage(devicesToCheck, stage)

        // A check that itself failed rethrows its exception; the first map with a FAILED condition
        // aborts, and that map, whether the phone's or a device's, is attached to every checked
        // device in the thrown error.
        requirementsCheckResult.values.forEach { result ->
            val allConditionsMet = result.getOrThrow()
            if (allConditionsMet.containsValue(ConditionState.FAILED)) {

                val deviceConditionsMap = devicesToCheck.associate { device ->
                    Condition.Device(device.serialNumber) to allConditionsMet
                }

                throw FirmwareUpdateError.DeviceConditionsUnsuitable(deviceConditionsMap)
            }
        }
    }

    /**
     * A device without a main brand name is rejected before any coroutine starts; otherwise the
     * download runs in a new async in the component scope and its Result is returned as a
     * Deferred.
     */
    private fun getFirmwareItemForOperationalDevice(
        device: FirmwareUpdateDevice,
        updateProgressManager: UpdateProgressManager,
        targetProductId: String
    ): Deferred<Result<FirmwareItem>> {
        val mainBrandName = device.descriptor.mainBrandName
            ?: throw FirmwareUpdateError.Generic(
                "MainBrandName was null",
                device.serialNumber
            )
        return async {
            firmwareRepository.getFirmware(
                retrievePreparationDataDevice(updateProgressManager, device),
                mainBrandName,
                targetProductId,
                device.descriptor,
                { status ->
                    val stage = when (status) {
                        // Each repository download status is translated into one progress stage
                        // for this device only.
                        FirmwareDownloadStatus.DOWNLOAD_TRIGGER -> UpdateStage.DOWNLOAD_PREPARATION_STARTED
                        FirmwareDownloadStatus.DOWNLOAD_READY -> UpdateStage.DOWNLOAD_PREPARATION_FINISHED
                        FirmwareDownloadStatus.RETRIEVAL_START -> UpdateStage.DOWNLOAD_STARTED
                        FirmwareDownloadStatus.RETRIEVAL_END -> UpdateStage.DOWNLOAD_FINISHED
                    }
                    updateProgressManager.updateStage(device, stage)
                }
            )
        }
    }

    /**
     * Returns a reader rather than data, so the repository decides whether and when the device is
     * read; READ_FINISHED follows only a successful read, and a failed read throws.
     */
    private fun retrievePreparationDataDevice(
        updateProgressManager: UpdateProgressManager,
        device: FirmwareUpdateDevice
    ): suspend () -> DeviceData {
        return {
            updateProgressManager.updateStage(device, UpdateStage.READ_STARTED)
            deviceInformationReader.readCurrentDeviceData(device).getOrThrow()
                .also { updateProgressManager.updateStage(device, UpdateStage.READ_FINISHED) }
        }
    }

    /**
     * The first successful query caches whether any device is trial; later calls skip the
     * validator and return that verdict for every device. A failed query leaves UNKNOWN, so the
     * next call asks again.
     */
    private suspend fun runTrialDeviceCheck() = when (trialDeviceState) {
        TrialDeviceState.UNKNOWN -> requirementsValidator.checkTrialRequirements(devices).onSuccess {
            trialDeviceState = when {
                it.containsValue(true) -> TrialDeviceState.IS_TRIAL
                else -> TrialDeviceState.IS_NOT_TRIAL
            }
        }

        else -> Result.success(devices.associateSerialNumberWith { trialDeviceState == TrialDeviceState.IS_TRIAL })
    }

    /**
     * Validates the devices and updates their stored update state.
     * The job is started lazily and awaited as soon as the component is initialized.
     */
    private fun validateDevices() = async(start = CoroutineStart.LAZY) {
        logger.logStartValidatingDevices(devices)
        // Each device's stored state is replaced by mapUpdateState; the connection's Result,
        // failure included, becomes the job result that notify inspects.
        val result = connectionManager.withFullyBootedOrConnectivityDevices(devices) {
            devices.forEach { device ->
                val currentState = updateStateStorage.getState(device.serialNumber)
                updateStateStorage.saveState(device.serialNumber, mapUpdateState(currentState, device.isOperational, device))
            }
        }

        logger.logFinishedValidatingDevices(result)
        result
    }

    /**
     * Checked in order: bricked, or interrupted without cached firmware, gives UNKNOWN;
     * operational gives IDLE; a stored UNKNOWN stays UNKNOWN; anything else gives INTERRUPTED. For
     * example, a non-operational device that is neither bricked nor interrupted without cache,
     * stored as IDLE, becomes INTERRUPTED.
     */
    private fun mapUpdateState(state: UpdateState, isOperational: Boolean, device: FirmwareUpdateDevice) = when {
        device.isBricked -> UpdateState.UNKNOWN
        device.isInterrupted && !firmwareRepository.hasCachedFirmware(device) -> UpdateState.UNKNOWN
        isOperational -> UpdateState.IDLE
        state == UpdateState.UNKNOWN -> UpdateState.UNKNOWN
        else -> UpdateState.INTERRUPTED
    }

    /**
     * Maps serial numbers to the country code this device can supply; every thrown error, the read
     * failure included, is captured in the Result.
     */
    private suspend fun readCountryCodeFromDevice(device: FirmwareUpdateDevice): Result<Map<String, String>> {
        return runCatching {
            if (device.descriptor.crosIdentification == DeviceCrosIdentification.CROS_TX) {
                // A CROS_TX device alone has no source for a country code and fails; alongside
                // other devices it contributes nothing and relies on them.
                if (device.descriptor.crosIdentification == DeviceCrosIdentification.CROS_TX && devices.size == 1) {
                    throw FirmwareUpdateError.Generic("CrosTx device can't have country code on its own", device.serialNumber)
                } else {
                    emptyMap()
                }
            } else {
                // A device that reports no country code contributes an empty map.
                val countryCode = deviceInformationReader.readCountryCode(device).getOrThrow()
                    ?: return@runCatching emptyMap()
                // A CROS_RX device's code is applied to every device of the component, so its
                // partners share it; other devices map only their own serial.
                if (device.descriptor.crosIdentification == DeviceCrosIdentification.CROS_RX) {
                    getCountryCodeMap(devices.map { it.serialNumber }, countryCode)
                } else {
                    getCountryCodeMap(device.serialNumber, countryCode)
                }
            }
        }
    }

    /**
     * The serial number is also recorded with analytics.
     */
    private fun getCountryCodeMap(serialNumber: String, countryCode: String): Map<String, String> {
        analyticsLoggerService.setCountryCode(serialNumber, countryCode)
        return mapOf(serialNumber to countryCode)
    }

    /**
     * Every serial number receives the same code and is recorded with analytics.
     */
    private fun getCountryCodeMap(serialNumbers: List<String>, countryCode: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        serialNumbers.forEach { serialNumber ->
            map[serialNumber] = countryCode
            analyticsLoggerService.setCountryCode(serialNumber, countryCode)
        }
        return map
    }

    /**
     * With useFullyBooted the lookup opens its own connection and failures come back as a failed
     * Result; otherwise the caller must already hold the connection, and a failure is thrown out
     * of the lookup.
     */
    private suspend fun getCountryCodes(useFullyBooted: Boolean): Result<Map<String, String>> {
        return when (useFullyBooted) {
            true -> connectionManager.withFullyBootedOrConnectivityDevices(devices) {
                performCountryCodeLookup(devices)
            }
            false -> Result.success(performCountryCodeLookup(devices))
        }
    }

    private suspend fun performCountryCodeLookup(devices: Collection<FirmwareUpdateDevice>): Map<String, String> {
        // Devices are read in the natural order of crosIdentification; putAll lets later devices
        // overwrite earlier codes for the same serial, so this order decides which code wins when
        // an RX device maps its partners. The first failing device aborts the lookup.
        val sortedDevices = devices.sortedBy { it.descriptor.crosIdentification }
        val countryCodes = mutableMapOf<String, String>()
        sortedDevices.forEach { device ->
            countryCodes.putAll(readCountryCodeFromDevice(device).getOrThrow())
        }
        return countryCodes
    }

    /**
     * An analytics exception is caught and logged under TAG, so the caller's callback always
     * receives the result.
     */
    private fun analyticsResultWrapper(onResultReceived: (ResponseResult<Unit, FirmwareUpdateError>) -> Unit): (ResponseResult<Unit, FirmwareUpdateError>) -> Unit {
        return { updateResult ->
            runCatching { analyticsLoggerService.handleUpdateResult(updateResult) }
                .exceptionOrNull()?.let { logService.error(TAG, Public(it.stackTraceToString())) }

            onResultReceived(updateResult)
        }
    }

    /**
     * valueSelector may suspend because associate is inline; a duplicated serial number keeps the
     * last value.
     */
    private suspend fun <T> Collection<FirmwareUpdateDevice>.associateSerialNumberWith(
        valueSelector: suspend (FirmwareUpdateDevice) -> T
    ): Map<String, T> = associate { device ->
        val serialNumber = device.serialNumber
        serialNumber to valueSelector(device)
    }

    private inline fun <T, E> Map<E, Result<T>>.toResponseResultMap(): Map<E, ResponseResult<T, FirmwareUpdateError>> =
        mapValues { (_, value) -> value.toResponseResult() }

    /**
     * Wraps failures that are no [FirmwareUpdateError] into a generic error for all devices.
     */
    private inline fun <T> Result<T>.toResponseResult(): ResponseResult<T, FirmwareUpdateError> =
        fold(
            onSuccess = { ResponseResult.Success(it) },
            onFailure = { exception ->
                ResponseResult.Failure(
                    exception as? FirmwareUpdateError
                        ?: FirmwareUpdateError.Generic(
                            exception.message ?: "",
                            devices.map { it.serialNumber },
                            exception
                        )
                )
            }
        )

    /**
     * UNKNOWN means no trial query has succeeded yet.
     */
    private enum class TrialDeviceState {
        UNKNOWN,
        IS_TRIAL,
        IS_NOT_TRIAL
    }

    companion object {
        /**
         * Tag for analytics failures logged by analyticsResultWrapper.
         */
        private const val TAG = "FirmwareUpdateComponentImpl"
    }
}
