/*
 * Exposes a noise-reduction strength from 0.0 to 1.0 for a group of devices. It reads the
 * COMFORT_CONTROL object and writes either a strength action alone (preview) or the action
 * together with a strength-table entry keyed by the active program's scenario key (set).
 * featureStates gates every operation: onDeviceConnected sets NOT_SUPPORTED or NOT_AVAILABLE, and
 * updateActiveProgram makes it AVAILABLE only for manual programs and then triggers a read. Each
 * program instance's current and persistent values are cached in noiseValues, so a later read of a
 * known program needs no device I/O. Device operations are posted as composite operations to
 * taggedDispatchQueue, and their callbacks update value, the cache and the caller's completion.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ComfortControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetComfortControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.NoiseReductionFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.services.model.SliderValuesObject
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Side-independent feature whose result type is LDSResult<Double>, so per-device parse results and
 * the public value are both plain strengths.
 */
internal class NoiseReductionFeatureImpl(
    devices: Set<LDSDevice>,
) : SideIndependentFeatureImpl<LDSResult<Double>>(devices = devices), NoiseReductionFeature, SamWriteable<LDSResult<Double>> {
    /**
     * Marks the value as tied to the active program; this class tracks that program in
     * activeProgramInstance.
     */
    override val dependentOnActiveProgram = true
    /**
     * Inclusive upper bound checked by both write paths; 1.0 is accepted and 1.01 is rejected as
     * ValueOutOfBounds.
     */
    override val maximum: Double = 1.0
    override val minimum: Double = 0.0
    /**
     * Starts as NOT_SUPPORTED, so every read and write fails until onDeviceConnected finds all
     * devices capable.
     */
    override val featureStates = Observable(FeatureState.NOT_SUPPORTED)
    override var activeProgramInstance: ProgramInstance? = null
    /**
     * Last known strength shown to callers; null until a read, write or setResult succeeds.
     */
    override val value = Observable<Double?>(null)
    /**
     * Per-program cache where current holds the last previewed or written value and persistent
     * holds the last value stored in the table; updateNoiseReductionObject replaces it with a new
     * map rather than mutating it.
     */
    private var noiseValues: Map<ProgramInstance, SliderValuesObject<Double>> = emptyMap()

    /**
     * The READ group holds only COMFORT_CONTROL, while the WRITE group needs both the action and
     * the strength table; the whole map is passed to supportsFeature when a device connects.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(
            DeviceObjectId.COMFORT_CONTROL,
        )),
        SamObjectType.WRITE to setOf(setOf(
            DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
        )),
    )

    /**
     * Builds this feature's read requests for one device; read() calls the same helper directly
     * for every connected device.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    /**
     * Builds plain, non-transactional write requests for the given objects; writeVolatile uses the
     * same helper.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>,
    ): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(device, objectArray)
    }

    /**
     * Turns one device's raw read into a strength, passing any transport failure through
     * unchanged.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        if (response.failureReason != null) return LDSResult.Failure(response.failureReason)
        // The local value shadows the parameter; a result without a COMFORT_CONTROL entry becomes
        // SamObjectNotFoundInReadResult rather than an exception.
        val response = response.responses.firstOrNull { it.objectId == DeviceObjectId.COMFORT_CONTROL.value }
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        // Payload bytes are decoded as an AbsoluteStrength, and its Q0_7 strength is taken as the
        // Double value.
        val valueStrength = AbsoluteStrength.deserializeFrom(response.payload.toTypedArray()).strength.value
        return LDSResult.Success(valueStrength)
    }

    /**
     * Every device in the group is rechecked, not only the newly connected one, so a single
     * unsupported device disables the feature for all of them.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        this.deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        this.devices.forEach { device ->
            // If any single device doesn't support the feature, mark as not supported
            if (!getDeviceIoInstance().supportsFeature(device, this.samObjectIds))
                // Because forEach is inline, this return leaves onDeviceConnected itself, which
                // skips the NOT_AVAILABLE assignment below.
                return this.featureStates.run { value = FeatureState.NOT_SUPPORTED }
        }

        // Even a fully supported group stays unusable until updateActiveProgram reports a manual
        // program, so this can demote a previously AVAILABLE state.
        this.featureStates.run { value = FeatureState.NOT_AVAILABLE }
    }

    /**
     * Persistent write, aimed at activeProgramInstance and its scenario key.
     */
    override fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit) = this@NoiseReductionFeatureImpl.writePersistent(value, completion)

    /**
     * Changes only the live strength; the table entry and the cached persistent value stay as they
     * were.
     */
    override fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) = this@NoiseReductionFeatureImpl.writeVolatile(value, completion)

    /**
     * Refreshes value and reports only success or failure through completion; the strength itself
     * is read from the value observable.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
        }

        // If in auto program, return feature not available error
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return completion.invoke(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }

        // Cache hit: a program already seen is served from noiseValues without any device traffic,
        // so a device-side change made elsewhere is not picked up here.
        activeProgramInstance?.let {
            noiseValues[it]?.let { value ->
                getDeviceIoInstance().privacyLogger.debug(TAG, "noiseValues map - $noiseValues".toPublic())
                this.value.value = value.current
                completion(LDSResult.Success(Unit))
                return
            }
        }

        // Make a note of devices which were connected while performing read.
        val connectedDevices = getConnectedDevices(this.deviceConnectionState)

        // Find read requests for each connected device
        val readRequests = connectedDevices.map { this@NoiseReductionFeatureImpl.filterAndCreateReadSamRequests(it) }.flatten().distinct()

        // Posting preempts queued work, presumably so that a newer read is not delayed behind
        // stale operations on the same queue.
        taggedDispatchQueue.postCompositeReadAfterPreempting(
            CompositeReadOperation(
                devices = connectedDevices,
                samFeature = this,
                samReadObjectRequests = readRequests,
            ) { readResult, operationResult ->
                getDeviceIoInstance().privacyLogger.debug(
                    TAG,
                    """
                Read operation operationResult: $operationResult 
                writeRequests: $readRequests
                """.trimIndent().toPublic(),
                    connectedDevices.toString().toPrivate()
                )

                // Update value after read operation
                when (operationResult) {
                    is OperationResult.SUCCESS -> {
                        // On SUCCESS every per-device result is cast to Success; the values agree
                        // only if the set has exactly one element, so an empty result map also
                        // takes the mismatch branch.
                        val allReadResultsAreSame = readResult.values.map {
                            (it as LDSResult.Success).result
                        }.toSet().size == 1
                        if (allReadResultsAreSame) {
                            // Example: two devices both report 0.5, so the value becomes 0.5 and
                            // is cached as both current and persistent. If they report 0.5 and
                            // 0.6, the read fails with Mismatch instead.
                            val value = (readResult.values.first() as LDSResult.Success).result.round(2)
                            this@NoiseReductionFeatureImpl.value.value = value
                            updateNoiseReductionObject(value, isPersistent = true)
                            completion.invoke(LDSResult.Success(Unit))
                        } else {
                            getDeviceIoInstance().privacyLogger.debug(
                                TAG,
                                "Read operation failed: Values different, may be a corner case - mismatch".toPublic()
                            )

                            val error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)
                            completion.invoke(LDSResult.Failure(error = error))
                        }
                    }

                    is OperationResult.FAILURE -> {
                        getDeviceIoInstance().privacyLogger.error(
                            TAG,
                            "Read operation failed: ${operationResult.errors}".toPublic(),
                            connectedDevices.toString().toPrivate()
                        )
                        // Only the first error in the map reaches the caller; the others appear
                        // only in the log line above.
                        completion.invoke(LDSResult.Failure(error = operationResult.errors.values.first()))
                    }

                    is OperationResult.MISMATCH -> {
                        getDeviceIoInstance().privacyLogger.error(
                            TAG,
                            "Read operation failed: Mismatch".toPublic(),
                            connectedDevices.toString().toPrivate()
                        )
                        completion.invoke(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)))
                    }
                }
            }
        )
    }

    /**
     * Preview write: sends only the strength action, to every device in the group, including
     * disconnected ones.
     */
    private fun writeVolatile(value: Double, completion: (LDSResult<Double>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
        }

        // If in auto program, return feature not available error
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return completion.invoke(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }

        // If value to write has not changed, return success
        if (value == this.value.value) {
            return completion.invoke(LDSResult.Success(value))
        }
        // Check if value to write is in between minimum and maximum
        if (value < this.minimum || value > this.maximum) {
            return completion.invoke(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.ValueOutOfBounds)))
        }

        // Find write requests for each object id
        val objectsToWrite = mutableListOf<LDSDeviceObject>()
        // The Double is wrapped as a Q0_7 strength, the same encoding that parseObjectResponse
        // decodes.
        val absoluteStrength = AbsoluteStrength(Q0_7(value))
        val setComfortControlStrengthAction = SetComfortControlStrengthActionDeviceObject(absoluteStrength)
        objectsToWrite.add(LDSSingularDeviceObject(setComfortControlStrengthAction))
        val writeRequests = this.devices
            .map { this@NoiseReductionFeatureImpl.filterAndCreateWriteSamRequests(it, objectsToWrite) }
            .flatten()
            .distinct()
        CompositeWriteOperation(
            devices,
            writeRequests,
        ) { writeResult, operationResult ->
            getDeviceIoInstance().privacyLogger.debug(
                TAG,
                """
                Write operation writeResult: $writeResult 
                writeRequests: $writeRequests
            """.trimIndent().toPublic(),
                devices.toString().toPrivate()
            )

            // Update value after write operation
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Success updates current but not persistent. For example, a cached entry
                    // (0.3, 0.3) previewed at 0.6 becomes (0.6, 0.3).
                    this@NoiseReductionFeatureImpl.value.value = value.round(2)
                    updateNoiseReductionObject(value.round(2), false)
                    completion(LDSResult.Success(value))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(TAG, "Write operation failed: ${operationResult.errors}".toPublic(), devices.toString().toPrivate())
                    completion.invoke(LDSResult.Failure(error = operationResult.errors.values.first()))
                }

                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.error(TAG, "Write operation failed: $operationResult".toPublic(), devices.toString().toPrivate())
                    completion.invoke(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)))
                }
            }
        }.apply {
            // Inside apply, this is the operation, so TAG and taggedDispatchQueue must be
            // qualified with the feature's own this.
            getDeviceIoInstance().privacyLogger.debug(this@NoiseReductionFeatureImpl.TAG, "Noise_reduction - Posting write operation to dispatch queue".toPublic())
            this@NoiseReductionFeatureImpl.taggedDispatchQueue.postCompositeWriteAfterPreempting(this)
        }
    }

    /**
     * Stores the strength for the active program: it writes the live action plus a one-entry
     * strength table at the program's scenario key, in a single transactional request list.
     */
    private fun writePersistent(value: Double, completion: (LDSResult<Double>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
        }

        // If in auto program, return feature not available error
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return completion.invoke(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }

        // If persistent value to write has not changed, return success
        if (value == this.activeProgramInstance?.let { noiseValues[it]?.persistent }) {
            return completion.invoke(LDSResult.Success(value))
        }
        // Check if value to write is in between minimum and maximum
        if (value < this.minimum || value > this.maximum) {
            return completion.invoke(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.ValueOutOfBounds)))
        }

        // Find write requests for each object id
        val objectsToWrite = mutableListOf<LDSDeviceObject>()
        val absoluteStrength = AbsoluteStrength(Q0_7(value))
        val setComfortControlStrengthAction = SetComfortControlStrengthActionDeviceObject(absoluteStrength)
        objectsToWrite.add(LDSSingularDeviceObject(setComfortControlStrengthAction))

        // The property is copied to a local value so the null check smart-casts and cannot be
        // undone by a concurrent updateActiveProgram.
        val activeProgramInstance = this.activeProgramInstance
        activeProgramInstance ?: kotlin.run {
            completion(LDSResult.Failure(error = LDSError.GeneralError("Active program not found")))
            return
        }
        // Without a scenario key there is no table slot to address, so the write is refused before
        // any request is built.
        val activeProgramScenarioKey: ForeignKey? = activeProgramInstance.scenarioKey
        activeProgramScenarioKey ?: kotlin.run {
            completion(LDSResult.Failure(error = LDSError.GeneralError("Active program ScenarioKey not found")))
            return
        }
        getDeviceIoInstance().privacyLogger.debug(TAG + " + writePersistent", "Active Program $activeProgramInstance - Scenario Key $activeProgramScenarioKey".toPublic())

        // The table object holds a single strength, the same AbsoluteStrength sent in the action,
        // and is addressed by the scenario key's value.
        val comfortControlStrengthTableDeviceObject =
            arrayOf(absoluteStrength).let { strengthTable ->
                ComfortControlStrengthTableDeviceObject(strengthTable, activeProgramScenarioKey.value)
            }
        objectsToWrite.add(
            LDSArrayDeviceObject(comfortControlStrengthTableDeviceObject, activeProgramScenarioKey.value, 1),
        )

        // The transactional helper is used here, unlike in writeVolatile, because the action and
        // the table entry are sent together.
        val writeRequests = this.devices
            .map { this@NoiseReductionFeatureImpl.filterAndCreateTransactionalWriteSamRequests(it, objectsToWrite) }
            .flatten()
            .distinct()
        taggedDispatchQueue.postCompositeWriteAfterPreempting(
            CompositeWriteOperation(
                devices = devices,
                samWriteObjectRequests = writeRequests,
            ) { writeResult, operationResult ->
                getDeviceIoInstance().privacyLogger.debug(
                    TAG,
                    """
                Write operation operationResult: $operationResult 
                writeRequests: $writeRequests
            """.trimIndent().toPublic(),
                    devices.toString().toPrivate()
                )

                // Update value after write operation
                when (operationResult) {
                    is OperationResult.SUCCESS -> {
                        // Success updates both current and persistent, so a later set with the
                        // same value returns early at the persistent check.
                        this@NoiseReductionFeatureImpl.value.value = value.round(2)
                        updateNoiseReductionObject(value.round(2), true)
                        completion.invoke(LDSResult.Success(value))
                    }

                    is OperationResult.FAILURE -> {
                        getDeviceIoInstance().privacyLogger.error(TAG, "Write operation failed: ${operationResult.errors}".toPublic(), devices.toString().toPrivate())
                        completion.invoke(LDSResult.Failure(error = operationResult.errors.values.first()))
                    }

                    is OperationResult.MISMATCH -> {
                        getDeviceIoInstance().privacyLogger.debug(TAG, "Noise_reduction - Write result - MISMATCH".toPublic())
                        completion.invoke(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)))
                    }
                }
            },
        )
    }

    /**
     * Forwards a per-device result to the superclass and, on success only, mirrors the strength
     * into value; failures leave the last value in place.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            value.value = result.result.round(2)
        }
    }

    /**
     * Called when the active program changes; it decides availability and loads that program's
     * strength.
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        // A group found unsupported ignores program changes entirely, and activeProgramInstance is
        // not even recorded.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return
        }

        this.activeProgramInstance = program
        getDeviceIoInstance().privacyLogger.debug(TAG, "Updating active program to: ${this.activeProgramInstance} where isManualProgram is ${this.activeProgramInstance?.isManualProgram ?: false})".toPublic())

        // A null program and a non-manual program both make the feature NOT_AVAILABLE; only a
        // manual program enables it.
        if (this.activeProgramInstance?.isManualProgram ?: false) {
            this.featureStates.value = FeatureState.AVAILABLE
            // The state has to be AVAILABLE before this call, otherwise read's own gate would
            // reject it. The empty completion means the outcome is observed only through value.
            read {}
        } else this.featureStates.value = FeatureState.NOT_AVAILABLE
    }

    /**
     * Records a new value for the active program in the cache; without an active program nothing
     * is stored.
     */
    private fun updateNoiseReductionObject(value: Double, isPersistent: Boolean) {
        if (activeProgramInstance == null) {
            getDeviceIoInstance().privacyLogger.debug("updateNoiseReductionObject", "activeProgramInstance is $activeProgramInstance. Not updating noise reduction".toPublic())
            return
        }

        val copy = this.noiseValues.toMutableMap()

        // If map does not contain program, add to map and update map
        val existingValueObject = copy[activeProgramInstance!!]
        // A program's first entry uses the value for both fields, even when it comes from a
        // preview, so a later set of the same value is treated as unchanged.
        if (existingValueObject == null) {
            getDeviceIoInstance().privacyLogger.debug(TAG, "Cached noise reduction values does not contain program. Adding to cache".toPublic())
            copy[activeProgramInstance!!] = SliderValuesObject(value, value)
        } else {
            getDeviceIoInstance().privacyLogger.debug(TAG, "Cached noise reduction values contain program. Updating the cached values".toPublic())
            // Persistent writes and reads replace both fields. A preview keeps the stored
            // persistent value; for example, (0.6, 0.3) followed by a set of 0.4 becomes (0.4,
            // 0.4).
            val updatedPersistentValue = if (isPersistent) {
                value
            } else {
                existingValueObject.persistent
            }
            val updatedValueObject =
                SliderValuesObject(current = value, persistent = updatedPersistentValue)
            copy[activeProgramInstance!!] = updatedValueObject
        }
        this.noiseValues = copy
        getDeviceIoInstance().privacyLogger.debug(TAG, "noiseValues - $noiseValues".toPublic())
    }
}
