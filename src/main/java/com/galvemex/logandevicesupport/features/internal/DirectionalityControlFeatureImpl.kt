package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectionalityControlConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlType
import com.galvemex.communicationtypes.generated.DirectionalityControlTypeBox
import com.galvemex.communicationtypes.generated.SetDirectionalityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.DirectionalityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.services.model.SliderValuesObject
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.createReadSamObjectRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterDeviceObjectIds
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.round

/**
 * Internal implementation of DirectionalityControlFeature interface.
 * Depends on the active program. Not supported by all devices.
 */
class DirectionalityControlFeatureImpl(
        devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<Double>>(devices), DirectionalityControlFeature, SamWriteable<LDSResult<Double>> {

    /**
     * The value stays null until the first successful read, write or cache hit.
     */
    override val value: Observable<Double?> = Observable(null)
    /**
     * The state starts as NOT_SUPPORTED and changes only when a device connects or the active
     * program is updated.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)
    override val minimum: Double = 0.0
    override val maximum: Double = 1.0
    override val dependentOnActiveProgram: Boolean = true

    /**
     * The READ and WRITE groups are both passed to supportsFeature, so a device must offer all
     * four objects for the feature to be supported.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
            SamObjectType.READ to setOf(
                    setOf(
                            DeviceObjectId.DIRECTIONALITY_CONTROL,
                            DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE
                    )
            ),
            SamObjectType.WRITE to setOf(
                    setOf(
                            DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION,
                            DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE
                    ),
            )
    )

    // Cache the current directionality mode details in the configTable object
    private var directionalityControlConfigTable: DirectionalityControlConfigTableDeviceObject? = null

    /**
     * This is a per-program cache of slider values. An entry is added or replaced only after a
     * successful read, set or preview.
     */
    private var directionalityValues: Map<ProgramInstance, SliderValuesObject<Double>> = mapOf()

    // General SAM read and write operations overrides --------------------------------------------
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(this as SamReadable, device)
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(this, device, objectArray)
    }

    /**  Creates requests for the given device to read the [DIRECTIONALITY_CONTROL_CONFIG_TABLE].
     *
     *   The returned [SamReadObjectRequest]s should be used with a [CompositeReadOperation] and the result
     *   should be passed to [parseConfigTableResponse].
     *
     *   @return List of [SamReadObjectRequest]s
     */
    internal fun createDirectionalityConfigTableReadRequest(device: LDSDevice): List<SamReadObjectRequest> {
        val filteredSamObjectIds = filterDeviceObjectIds(
                device = device,
                samObjectIds= setOf(setOf(DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE)),
                infoProvider = deviceIoInstance.infoProvider
        )
        return createReadSamObjectRequests(
                samObjectIds = filteredSamObjectIds,
                device = device,
                infoProvider = deviceIoInstance.infoProvider
        )
    }

    /**  Parses the result of reading the [DIRECTIONALITY_CONTROL_CONFIG_TABLE] and caches the table.
     *
     *   @param response Created using a [createDirectionalityConfigTableReadRequest]
     *   @return Failure if response failed.
     */
    internal fun parseConfigTableResponse(response: ReadSamObjectResult): LDSResult<Unit> {
        if (response.failureReason != null) {
            // A failed response leaves the previously cached config table untouched.
            return LDSResult.Failure(response.failureReason)
        }

        // A missing config-table entry is not an error. It is deserialized from an empty array and
        // still replaces the previously cached table.
        val configTablePayload = response.responses.firstOrNull{
            it.objectId == DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE.value}?.payload
        val configTableBytes = configTablePayload?.toTypedArray() ?: emptyArray()
        val boxes = DirectionalityControlTypeBox.deserializeArrayFrom(configTableBytes, configTableBytes.size)
        directionalityControlConfigTable = DirectionalityControlConfigTableDeviceObject(boxes)
        return LDSResult.Success(Unit)
    }

    /**  Parses result of read operations.
     *   During a normal read operation, both the [DIRECTIONALITY_CONTROL_CONFIG_TABLE] and
     *   [DIRECTIONALITY_CONTROL] objects are requested.
     *
     *   @param response Completion block of [ReadSamObjectResult]
     *   @return LDSResult with the read directionality strength
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        // A failed response returns before the config table is touched, so the cached table stays
        // as it was.
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // Retrieve and cache the [DIRECTIONALITY_CONTROL_CONFIG_TABLE]
        run {
            // The config table is parsed and cached before the strength is checked. It is
            // therefore refreshed even when this response ends in a failure for a missing
            // DIRECTIONALITY_CONTROL object.
            val configTablePayload = response.responses.firstOrNull{
                it.objectId == DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE.value}?.payload
            val configTableBytes = configTablePayload?.toTypedArray() ?: emptyArray()
            val boxes = DirectionalityControlTypeBox.deserializeArrayFrom(configTableBytes, configTableBytes.size)
            directionalityControlConfigTable = DirectionalityControlConfigTableDeviceObject(boxes)
        }

        // Unlike the config table, a missing strength object fails the parse.
        val directionalityControlPayload = response.responses.firstOrNull{
            it.objectId == DeviceObjectId.DIRECTIONALITY_CONTROL.value}?.payload
        // If the object could not be found in the read result, return error
        if (directionalityControlPayload == null) {
            return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        } else {
            val absoluteStrength = AbsoluteStrength.deserializeFrom(
                data = directionalityControlPayload.toTypedArray()
            )
            // The decoded strength value is returned as read, without rounding. Callers round it
            // before storing.
            val value = absoluteStrength.strength.value
            return LDSResult.Success(value)
         }
    }

    /** Intercepts functionality when a device successfully connects. The device is marked as connected and
     *  the feature state is updated to [NOT_SUPPORTED] if any device lacks the required SAM objects,
     *  otherwise to [NOT_AVAILABLE].
     *
     *  @param [device] The logical device that was connected
     */
    override fun onDeviceConnected(device: LDSDevice) {
        // Only the newly connected device is marked here. The support check below runs over every
        // device of the feature, connected or not, so one unsupported device makes the whole
        // feature NOT_SUPPORTED.
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        // If any device does not have the required SAM objects, the feature itself is not supported.
        for (dev in devices) {
            if (!deviceIoInstance.supportsFeature(device = dev, samObjectIds = samObjectIds)) {
                featureStates.value = FeatureState.NOT_SUPPORTED
                return
            }
        }
        // NOT_AVAILABLE rather than AVAILABLE is set at this point. Only updateActiveProgram can
        // raise the state to AVAILABLE, once the active program's scenario is enabled.
        featureStates.value = FeatureState.NOT_AVAILABLE
    }

    // Program related helper functions

    /** Retrieves the current Directionality strength from all connected devices.
     *
     * @param [completion] Failure of the read attempt was unsuccessful
     * */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        // Ensure that read operation does nothing if the feature is not supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            // These state checks run before the cache lookup, so even cached values are not served
            // unless the state is AVAILABLE.
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Ensure that read does nothing in case of [NOT_AVAILABLE]
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // A cached entry for the active program short-circuits the read. The observable is set
        // from the cached current value and no device read is posted. updateActiveProgram assigns
        // the program before calling read, so this lookup uses the new program.
        activeProgramInstance?.let { program ->
            directionalityValues[program]?.let { directionality ->
                deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "DIRECTIONALITY VALUES MAP - $directionalityValues".toPublic()
                )
                value.value = directionality.current
                completion(LDSResult.Success(Unit))
                return
            }
        }

        // Create lists of device-aware read requests and successfully connected devices
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // Requests are built per connected device and then deduplicated, so devices producing
        // equal requests are read once per request.
        val readRequests = connectedDevices.flatMap { device ->
            filterAndCreateReadSamRequests(this as SamReadable, device)
        }.distinct()


        val readOperation = CompositeReadOperation(
                devices = connectedDevices,
                parserDelegate = this,
                readRequests = readRequests,
                completion = { parsedResult, operationResult ->
                    when (operationResult) {
                        is OperationResult.SUCCESS -> {
                            // Only the first parsed value is used, and it is cast to Success. A
                            // SUCCESS operation result is taken to carry a successful parse for
                            // every device.
                            val successValue = (parsedResult.values.first() as LDSResult.Success<Double>).result.round(2)
                            value.value = successValue
                            // A value read from the device is cached as both current and
                            // persistent for the active program.
                            updateDirectionalityObject(successValue, isPersistent = true)
                            deviceIoInstance.privacyLogger.debug(
                                    TAG,
                                    "DIRECTIONALITY - READ SUCCESS ".toPublic()
                            )
                            completion(LDSResult.Success(Unit))
                        }
                        is OperationResult.FAILURE -> {
                            deviceIoInstance.privacyLogger.debug(
                                    TAG,
                                    "DIRECTIONALITY - READ FAILURE - ERRORS LIST - ${operationResult.errors} ".toPublic()

                            )
                            // Only the first error of the operation is passed on. The full error
                            // map is only logged.
                            completion(LDSResult.Failure(operationResult.errors.values.first()))
                        }
                        is OperationResult.MISMATCH -> {
                            deviceIoInstance.privacyLogger.debug(
                                    TAG,
                                    "DIRECTIONALITY - READ FAILURE - MISMATCH".toPublic()

                            )
                            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                        }
                    }
                }
        )
        taggedDispatchQueue.postCompositeReadAfterPreempting(readOperation)
    }

    /** Implements the [DirectionalityControlFeature.preview] force feature for the [DirectionalityControlFeatureImpl].
     * Volatile values will not survive reboot.
     *
     * @param [value] Valid values between [minimum] and [maximum] (with the included limits).
     * Other values will produce a [ValueOutOfBounds] error.
     * @param [completion] can either return a success with volatile value or
     * Failure for various reasons such as [Mismatch], [DeviceIoError],  [FeatureNotAvailable],
     * [FeatureNotSupported] or [ValueOutOfBounds].
     * */
    override fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) {
        // There is no program or scenario check here. A preview only writes the action object, so
        // it needs no scenario key.
        this.writeVolatile(value, completion)
    }

    /** Implements the [DirectionalityControlFeature.set] force feature for the [DirectionalityControlFeatureImpl].
     * Persistent values survive reboot.
     *
     * @param [activeProgram] The active program instance is ignored. Use [updateActiveProgram] to update.
     * @param [value] Valid values between [minimum] and [maximum] (with the included limits).
     * Other values will produce a [ValueOutOfBounds] error.
     * @param [completion] can either return a success with persistent value or
     * Failure for various reasons such as [Mismatch], [DeviceIoError],  [FeatureNotAvailable],
     * [FeatureNotSupported], [ValueOutOfBounds] or [GeneralError].
     * */
    override fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit) {
        // The activeProgram argument is not used. The write targets the scenario of the program
        // last given to updateActiveProgram.
        this.writePersistent(value, completion)
    }

    /** Checks the current DirectionalityControlSupportedValues for the device type corresponding
     * to the DeviceObjectId.DirectionalityControlTypeBox at index the connected devices' activeScenarioContextID.
     * Returns false if the activeScenarioContextID is undefined, the config table is not cached
     * or the index is out of bounds.
     *
     * @param [activeScenarioContextForiegnKey] The active scenario ID for the connected devices.
     */
    fun isEnabled(activeScenarioContextForiegnKey: ForeignKey): Boolean {
        // valid RealForeignKey for programs with a valid context. Undefined/undefined, otherwise.
        if (activeScenarioContextForiegnKey == ForeignKey.undefined) {
            return false
        }
        // A null cache means no config table has been parsed yet, and the result is false. An
        // index past the end of the table is caught below and also gives false, so any key value
        // is accepted here.
        return directionalityControlConfigTable?.let {
            try {
                deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "Directionality Config Table - ${it.content}".toPublic()
                )
                // only valid if the current directionality mode is not NONE
                return@isEnabled (it.content[activeScenarioContextForiegnKey.value].directionalityControlType != DirectionalityControlType.NONE)
            } catch (e: IndexOutOfBoundsException) {
                return@isEnabled false
            }
        } ?: false
    }

    /** Writes a volatile [DirectionalityControlFeatureImpl] value to a [CompositeWriteOperation].
     * This function is only called by the public [preview] function
     *
     * @param [newValue] The volatile directionality value to write
     */
    private fun writeVolatile(newValue: Double, completion: (LDSResult<Double>) -> Unit) {
        // Ensure that write operation does nothing if the feature is not supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Ensure that write does nothing in case of [NOT_AVAILABLE]
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Ensure the new value is within the defined bounds
        if (newValue < minimum || newValue > maximum) {
            // The bounds are inclusive: exactly minimum or maximum is written.
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        // Check if the new value is the same as the current value. This helps avoid uncontrolled
        // event propagation.
        if (newValue.round(2) == value.value) {
            completion(LDSResult.Success(newValue))
            return
        }

        // Initialize a list to store write requests for each device
        val writeObjectArray = mutableListOf<LDSDeviceObject>()
        val directionalityValueToGive = AbsoluteStrength(Q0_7(newValue))

        // Treat the value as volatile. This does not set a delayed timer to make the value persistent.
        val directionalityPersistent = SetDirectionalityControlStrengthActionDeviceObject(
                SetDirectionalityControlValue = directionalityValueToGive
        )

        writeObjectArray.add(LDSSingularDeviceObject(source = directionalityPersistent))

        // Create lists of device-aware write requests and successfully connected devices
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // Equal requests produced for several devices are collapsed by distinct so each is posted
        // once.
        val writeRequests = connectedDevices.flatMap { device ->
            filterAndCreateWriteSamRequests(
                    samWriteable = this,
                    device = device,
                    objectArray = writeObjectArray)
        }.distinct()

        val writeOperation = CompositeWriteOperation(
                devices = connectedDevices,
                writeRequests = writeRequests,
                completion = { writeResult, operationResult ->
                    when (operationResult) {
                        is OperationResult.SUCCESS -> {
                            deviceIoInstance.privacyLogger.debug(
                                    TAG,
                                    "DIRECTIONALITY WRITE RESULT SUCCESS - ${newValue.round(2)})".toPublic()
                            )
                            // The observable and the cache store the rounded value, while the
                            // completion reports the value exactly as passed in.
                            value.value = newValue.round(2)
                            // Preview results update only the cached current value, not the
                            // persistent one.
                            updateDirectionalityObject(newValue.round(2), isPersistent = false)
                            completion(LDSResult.Success(newValue))
                        }
                        is OperationResult.FAILURE -> {
                            deviceIoInstance.privacyLogger.debug(
                                    TAG,
                                    "DIRECTIONALITY WRITE RESULT FAILURE".toPublic()
                            )
                            completion(LDSResult.Failure(operationResult.errors.values.first()))
                        }
                        is OperationResult.MISMATCH -> {
                            deviceIoInstance.privacyLogger.debug(
                                    TAG,
                                    "DIRECTIONALITY WRITE RESULT MISMATCH".toPublic()
                            )
                            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                        }
                    }
                }
        )
        deviceIoInstance.privacyLogger.debug(
                TAG,
                "POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic()

        )
        // The write is only posted here and runs later. value and the cache change only in the
        // completion.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(writeOperation)
    }

    /** Writes a persistent [DirectionalityControlFeatureImpl] value to a [CompositeWriteOperation].
     * The value is written both as the current strength and into the strength table row of the
     * active program's scenario.
     * This function is only called by the public [set] function
     *
     * @param [value] The persistent directionality value to write
     */
    private fun writePersistent(value: Double, completion: (LDSResult<Double>) -> Unit) {
        // Ensure that write operation does nothing if the feature is not supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            deviceIoInstance.privacyLogger.debug(
                    "$TAG + writePersistent",
                    "FeatureState.NOT_SUPPORTED".toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Ensure that write does nothing in case of [NOT_AVAILABLE]
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            deviceIoInstance.privacyLogger.debug(
                    "$TAG + writePersistent",
                    "FeatureState.NOT_AVAILABLE".toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Ensure the new value is not the same as the stored one. If it is, treat it as a success
        if (value == activeProgramInstance?.let { directionalityValues[it]?.persistent }) {
            completion(LDSResult.Success(value))
            return
        }

        // Ensure the new value is within the defined range
        if (value < minimum || value > maximum) {
            // Here the bounds check comes after the equality check, unlike in writeVolatile.
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        // Add newValue to DirectionalityControlObject and create write requests
        val writeObjectArray = mutableListOf<LDSDeviceObject>()

        val directionalityValueToGive = AbsoluteStrength(Q0_7(value))
        val directionalityVolatile = SetDirectionalityControlStrengthActionDeviceObject(
                SetDirectionalityControlValue = directionalityValueToGive
        )

        writeObjectArray.add(LDSSingularDeviceObject(source = directionalityVolatile))

        // We don't have an active program instance
        val activeProgramInstance = this.activeProgramInstance
        // The program and scenario key checks come after the action object is built but before
        // anything is posted. A failure here therefore writes neither the action nor the table
        // row.
        if (activeProgramInstance == null) {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program not found")))
            return
        }

        // We do not have the ScenarioKey for the activeProgramInstance
        val scenarioKey = activeProgramInstance.scenarioKey
        if (scenarioKey == null) {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program ScenarioKey not found")))
            return
        }

        deviceIoInstance.privacyLogger.debug(
                "$TAG + writePersistent",
                ("Active Program - $activeProgramInstance - Scenario " +
                        "Key $scenarioKey").toPublic()
        )

        // Add newValue to the table and write it
        val directionalityGain = arrayOf(directionalityValueToGive)
        val table = DirectionalityControlStrengthTableDeviceObject(
                DirectionalityStrengthValue = directionalityGain,
                ScenarioContextID =  scenarioKey.value
        )

        // Only the row at the scenario key is written (length 1). The row index must match the
        // ScenarioContextID set in the table object above.
        writeObjectArray.add(
                LDSArrayDeviceObject(
                        source = table,
                        rowIndex = scenarioKey.value,
                        length = 1
                )
        )


        /* Filter write objects for each connected device according to the device's SAM feature set. */
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // Both the action and the table row go through the transactional request builder.
        // writeVolatile uses the plain builder for its single action object.
        val writeRequests = connectedDevices.flatMap { device ->
            filterAndCreateTransactionalWriteSamRequests(this, device, writeObjectArray)
        }.distinct()

        val writeTransaction = CompositeWriteOperation(
                devices = connectedDevices,
                writeRequests = writeRequests,
                completion = { writeResult, operationResult ->
                    deviceIoInstance.privacyLogger.debug(
                            TAG,
                            """
                    Write operation operationResult: $operationResult 
                    writeRequests: $writeRequests
                """.trimIndent().toPublic(),
                            connectedDevices.toString().toPrivate()
                    )

                    when (operationResult) {
                        is OperationResult.SUCCESS -> {
                            // Unlike writeVolatile, a successful set stores the value as
                            // persistent in the per-program cache.
                            this.value.value = value.round(2)
                            updateDirectionalityObject(value.round(2), isPersistent = true)
                            completion(LDSResult.Success(value))
                        }
                        is OperationResult.FAILURE -> {
                            deviceIoInstance.privacyLogger.error(
                                    TAG,
                                    "Write operation failed: ${operationResult.errors}".toPublic(),
                                    connectedDevices.toString().toPrivate()

                            )
                            completion(LDSResult.Failure(operationResult.errors.values.first()))
                        }
                        is OperationResult.MISMATCH -> {
                            deviceIoInstance.privacyLogger.error(
                                    TAG,
                                    "Write operation failed: $operationResult".toPublic(),
                                    connectedDevices.toString().toPrivate()
                            )
                            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                        }
                    }
                }
        )

        // Nothing has changed locally until the completion runs with the operation result.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(writeTransaction)
    }

    /**
     * Internal set result.
     * This is typically called after reading directly from the sam object.
     * This function changes [value] which is an Observable(Double)
     *
     * @param device The device for which to set the result
     * @param result Result of the read operation
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        // The base class records the per-device result first. Only a success then changes the
        // observable, and failures leave the last value in place.
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            val successValue = result.result.round(2)
            this.value.value = successValue
        }
    }

    /** Updates the [DirectionalityControlFeatureImpl] when the active program changes, so that the state of
     * the feature is aware of the active program and associated directionality capability.
     *
     * This function will first check if the new active program supports Directionality Control. If so, it
     * will update the enabled state accordingly. If the new active program is compatible with directionality, a read
     * operation will be scheduled.
     *
     * @param [program] The new [ProgramInstance] that was updated.
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        // Nothing to update if the feature is not supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED ) {
            // return early
            return
        }

        this.activeProgramInstance = program

        // Check if it is a manual program. If it is NOT, directionality is by default not available
        val state = if (this.activeProgramInstance?.isManualProgram == true) {
            // check if it is enabled i.e. the active scenario is not undefined
            val key = this.activeProgramInstance?.scenarioKey ?: ForeignKey.undefined
            if (isEnabled(key)) {
                FeatureState.AVAILABLE
            } else {
                FeatureState.NOT_AVAILABLE
            }
        } else {
            FeatureState.NOT_AVAILABLE
        }

        // The state must be stored before read is called, because read completes with a failure
        // and posts nothing unless the state is AVAILABLE.
        this.featureStates.value = state

        // If the new state is AVAILABLE, schedule a read operation so that the next read is cached
        if (state == FeatureState.AVAILABLE) {
            // The completion is empty. A fresh value reaches observers only through value and
            // through the per-program cache filled in the read completion.
            read(completion = {})
        }
    }



    // Private helper functions

    /**
     * This function is used when set, preview or read completes (as a result of updating the displayed slider value),
     * the updated value must be reflected in the program's cache.
     * If the given program does not exist in the map, a new entry will be made.
     *
     * @param [value] The new directionality value to be set in either the [persistent] or [current] value
     * @param [isPersistent] If this is set to true, the new value provided will be set as both the persistent
     * and current values. This should be true when a [set] or [read] operation is completed. If false, the
     * value provided is set as only the 'current' value. This should be false when a [preview]
     * operation is completed.
     */
    private fun updateDirectionalityObject(value: Double, isPersistent: Boolean) {
        // Without an active program nothing is cached. The observable was already updated by the
        // caller.
        if (activeProgramInstance == null) {
            deviceIoInstance.privacyLogger.debug(
                    TAG,
                    "activeProgramInstance is $activeProgramInstance. Not updating directionality".toPublic()
            )
            return
        }

        // The cache is copied, changed and reassigned as a whole map. A reference taken from
        // directionalityValues earlier keeps the old contents.
        val mutableDirectionalityValues = directionalityValues.toMutableMap()
        // Non-null was checked above, but the property is read again on each access here.
        var sliderValues = mutableDirectionalityValues[activeProgramInstance!!]

        // if directionalityValues does not contain the activeProgram, it will be added
        if (sliderValues == null) {
            deviceIoInstance.privacyLogger.debug(
                    TAG,
                    "Cached directionality values does not contain program. Adding to cache".toPublic()
            )
            // A program seen for the first time gets the value as both current and persistent,
            // even when isPersistent is false.
            sliderValues = SliderValuesObject(current = value, persistent = value)
            mutableDirectionalityValues[activeProgramInstance!!] = sliderValues
        }

        // if directionalityValues does contain the activeProgram, it will be updated according to
        // the value provided and [isPersistent]. [current] will always be updated, but [persistent]
        // will only be updated if [isPersistent] is true.
        else {
            deviceIoInstance.privacyLogger.debug(
                    TAG,
                    "Cached directionality values contain program. Updating the cached values".toPublic()
            )
            sliderValues.let {
                // A preview changes only current. The last persistent value is kept so it can be
                // told apart from the previewed one.
                val persistent = if (isPersistent) value else it.persistent
                mutableDirectionalityValues[activeProgramInstance!!] = SliderValuesObject(
                        current = value,
                        persistent = persistent
                )
            }
        }

        directionalityValues = mutableDirectionalityValues

        deviceIoInstance.privacyLogger.debug(
                TAG,
                "directionalityValues - $directionalityValues".toPublic()
        )
    }
}
