/*
 * Exposes a speech enhancement strength between 0.0 and 1.0 for the active program, read from and
 * written to the connected devices as device objects, and kept per program in a local cache. The
 * feature state starts at NOT_SUPPORTED; onDeviceConnected moves it to NOT_AVAILABLE once every
 * device supports the listed objects, and updateActiveProgram then moves it to AVAILABLE only for
 * a manual program, which also starts a read. read, preview and set all refuse to touch the
 * devices unless the state is AVAILABLE. Every device operation is posted to taggedDispatchQueue
 * after preempting, and its callback updates the observable value, the speechValues cache and the
 * caller's completion in that order.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetClarityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.SpeechEnhancementFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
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
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

/**
 * Acts as the feature itself and as the SamWriteable whose samObjectIds and parseObjectResponse
 * are used by the shared read and write request helpers.
 */
internal class SpeechEnhancementFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<Double>>(devices), SpeechEnhancementFeature,
    SamWriteable<LDSResult<Double>> {
    /**
     * Set only through updateActiveProgram; when it is null, read always goes to the devices and
     * updateSpeechEnhancementObject stores nothing.
     */
    override var activeProgramInstance: ProgramInstance? = null
    override var minimum: Double = 0.0
        private set
    /**
     * Read at the start of read, preview and set; only the AVAILABLE state lets them reach the
     * devices.
     */
    override val featureStates = Observable<FeatureState>(FeatureState.NOT_SUPPORTED)
    override val dependentOnActiveProgram = true
    override val maximum = 1.0
    /**
     * Stays null until the first read, a successful write or a successful setResult, and always
     * holds the rounded value.
     */
    override val value = Observable<Double?>(null)
    /**
     * Maps each program instance to its current and persistent strength; the map is replaced as a
     * whole on every update, never changed in place.
     */
    private var speechValues =
        mapOf<ProgramInstance, SliderValuesObject<Double>>()

    /**
     * READ lists the object that read parses; WRITE lists the action object for preview and the
     * table object that set adds; supportsFeature checks this whole map.
     */
    override val samObjectIds = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.CLARITY_CONTROL)),
        SamObjectType.WRITE to setOf(setOf(
            DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE))
    )

    /**
     * Uses the same helper and object ids as read, so requests built here and there match.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(this, device)
    }

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(this, device, objectArray)
    }

    /**
     * Checks every device in the feature's set, not only the connected ones, so one unsupported
     * device keeps the whole feature at NOT_SUPPORTED.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        for (connectedDevice in devices) {
            if (!deviceIoInstance.supportsFeature(connectedDevice, samObjectIds)) {
                featureStates.value = FeatureState.NOT_SUPPORTED
                return
            }
        }
        // NOT_AVAILABLE, not AVAILABLE: the feature only becomes usable when updateActiveProgram
        // reports a manual program.
        featureStates.value = FeatureState.NOT_AVAILABLE
    }

    /**
     * A failure reported by the response wins; otherwise only the CLARITY_CONTROL entry is parsed,
     * and a response without it gives SamObjectNotFoundInReadResult.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }
        val strength = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.CLARITY_CONTROL.value
        } ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        // The payload is decoded as an AbsoluteStrength, and its strength value becomes the Double
        // result without rounding.
        val deserialized = AbsoluteStrength.deserializeFrom(strength.payload.toTypedArray())
        return LDSResult.Success(deserialized.strength.value)
    }

    /**
     * The program argument is not used; the write always targets activeProgramInstance through
     * writePersistent.
     */
    override fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit) {
        writePersistent(value, completion)
    }

    /**
     * Writes only the action object, so the change is not stored in the program's strength table.
     */
    override fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) {
        writeVolatile(value, completion)
    }

    /**
     * Completes with Unit; the value read reaches callers through the observable value, not
     * through the completion.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        //If we already have values for this program, return them. No need to do a full read.
        activeProgramInstance?.let { programInstance ->
            speechValues[programInstance]?.let { values ->
                deviceIoInstance.privacyLogger.debug(TAG, "speechValues map - $speechValues".toPublic())
                value.value = values.current
                completion(LDSResult.Success(Unit))
                return
            }
        }

        // Only connected devices are read; requests are built per device and duplicates across
        // devices are dropped.
        val devicesToRead = getConnectedDevices(deviceConnectionState)

        val requestsToRead = devicesToRead
            .map { device ->
                SpeechEnhancementFeatureImpl@filterAndCreateReadSamRequests(this, device)
            }
            .flatten()
            .distinct()

        // The callback gets one parsed result per device plus an overall result that tells
        // success, failure or a mismatch between devices.
        val compositeRead = CompositeReadOperation<Double>(
            devicesToRead,
            this,
            requestsToRead
        ) { parsedResult, operationResult ->
            deviceIoInstance.privacyLogger.debug(
                TAG,
                """
                    Read operation operationResult: $operationResult 
                    requestsToRead: $requestsToRead
                """.trimIndent().toPublic(),
                devicesToRead.toString().toPrivate()
            )
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // On success only the first device's result is used; the cast assumes SUCCESS
                    // only arrives with success results.
                    val rightSuccess = parsedResult.values.first() as LDSResult.Success<Double>
                    // Rounded to two decimal places, for example 0.4567 becomes 0.46, before it is
                    // published and cached.
                    val result = round(rightSuccess.result, 2)
                    this.value.value = result
                    // A read stores the value as both current and persistent, so a later set of
                    // the same value is skipped.
                    updateSpeechEnhancementObject(result, true)
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(TAG,
                        "Read operation failed: ${operationResult.errors}".toPublic(),
                        devicesToRead.toString().toPrivate()
                    )
                    // Only the first error of the failed operation is passed on; any other errors
                    // are logged above but dropped.
                    val rightFailure = operationResult.errors.values.first() as LDSError
                    completion(LDSResult.Failure(rightFailure))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.error(TAG, "Read operation failed: Mismatch".toPublic(), devicesToRead.toString().toPrivate())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeRead)
    }

    /**
     * Preview path: the checks run in order of state, unchanged value, then bounds, and each one
     * completes without touching the devices.
     */
    private fun writeVolatile(value: Double, completion: (LDSResult<Double>) -> Unit) {

        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Compares with the observed value, so a preview equal to what is already shown succeeds
        // at once.
        if (value == this.value.value) {
            completion(LDSResult.Success(value))
            return
        }

        // Bounds are inclusive: 0.0 and 1.0 pass, 1.01 fails with ValueOutOfBounds.
        if (value < minimum || value > maximum) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        val deviceObjects: MutableList<LDSDeviceObject> = mutableListOf()
        val absoluteStrength = AbsoluteStrength(Q0_7(value))
        val setClarityControlStrengthActionDeviceObject =
            SetClarityControlStrengthActionDeviceObject(absoluteStrength)
        // A single action object carries the strength, so the write changes the device's live
        // value only.
        deviceObjects.add(LDSSingularDeviceObject(setClarityControlStrengthActionDeviceObject))

        val connectedDevices = getConnectedDevices(deviceConnectionState)

        val requestsToWrite = connectedDevices
            .map { device ->
                SpeechEnhancementFeatureImpl@filterAndCreateWriteSamRequests(
                    this,
                    device,
                    deviceObjects
                )
            }
            .flatten()
            .distinct()

        val compositeWrite = CompositeWriteOperation(
            connectedDevices, requestsToWrite
        ) { _, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT WRITE RESULT SUCCESS - ${round(value, 2)})".toPublic())
                    // The cache and observable get the rounded value, while the completion reports
                    // the value as the caller passed it.
                    val result: Double = round(value, 2)
                    this.value.value = result
                    // isPersistent false changes only the current entry, so an existing persistent
                    // value survives a preview.
                    updateSpeechEnhancementObject(result, false)
                    completion(LDSResult.Success(value))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT WRITE RESULT FAILURE".toPublic())
                    val leftFailure = operationResult.errors.values.first() as LDSError
                    completion(LDSResult.Failure(leftFailure))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())

        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWrite)
    }

    /**
     * Persistent path: the same action as preview plus a table entry for the active program's
     * scenario key, sent as one transactional write.
     */
    private fun writePersistent(value: Double, completion: (LDSResult<Double>) -> Unit) {

        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            deviceIoInstance.privacyLogger.debug("$TAG + writePersistent", FeatureState.NOT_SUPPORTED.toString().toPublic())
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            deviceIoInstance.privacyLogger.logMessage(
                MessageSeverity.DEBUG,
                "$TAG + writePersistent",
                FeatureState.NOT_AVAILABLE.toString().toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Compares with the stored value of the active program, so a set after a preview of the
        // same value still writes it.
        if (value == activeProgramInstance?.let { speechValues[it]?.persistent }) {
            completion(LDSResult.Success(value))
            return
        }

        // The bounds check runs before the active program checks, so an out-of-range value fails
        // with ValueOutOfBounds even with no active program.
        if (value < minimum || value > maximum) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        val deviceObjects: MutableList<LDSDeviceObject> = mutableListOf()
        val absoluteStrength = AbsoluteStrength(Q0_7(value))
        val setClarityControlStrengthActionDeviceObject =
            SetClarityControlStrengthActionDeviceObject(absoluteStrength)
        deviceObjects.add(LDSSingularDeviceObject(setClarityControlStrengthActionDeviceObject))

        // Without an active program or scenario key no table entry can be addressed, so the set
        // fails with a GeneralError.
        val activeProgram = activeProgramInstance ?: run {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program not found")))
            return
        }
        val scenarioKey = activeProgram.scenarioKey ?: run {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program ScenarioKey not found")))
            return
        }

        /**
         * When writing to ClarityControlStrengthTable, we need to use a scenarioKey.
         */
        deviceIoInstance.privacyLogger.logMessage(
            MessageSeverity.DEBUG,
            "$TAG + writePersistent",
            "Active Program $activeProgram - Scenario Key $scenarioKey".toPublic()
        )
        // The table holds one strength for the scenario key, and the array object uses the same
        // key value with a count of 1.
        val strength = ClarityControlStrengthTableDeviceObject(arrayOf(absoluteStrength), scenarioKey.value)
        deviceObjects.add(LDSArrayDeviceObject(strength, scenarioKey.value, 1))

        val connectedDevices = getConnectedDevices(deviceConnectionState)

        // Transactional requests keep the action and the table entry in one operation, unlike the
        // plain requests built for preview.
        val requestsToWrite: List<SamWriteObjectRequest> = connectedDevices
            .map { device ->
                SpeechEnhancementFeatureImpl@filterAndCreateTransactionalWriteSamRequests(this,
                    device, deviceObjects)
            }
            .flatten()
            .distinct()

        val compositeWrite = CompositeWriteOperation(
            connectedDevices, requestsToWrite
        ) { _, result ->
            when (result) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT WRITE RESULT SUCCESS - ${round(value, 2)})".toPublic())
                    val result: Double = round(value, 2)
                    this.value.value = result
                    // isPersistent true sets both current and persistent, so setting the same
                    // value again is skipped.
                    updateSpeechEnhancementObject(result, true)
                    completion(LDSResult.Success(value))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(TAG,"SPEECH_ENHANCEMENT WRITE RESULT FAILURE".toPublic())
                    val leftFailure =
                        result.errors.values.first() as LDSError
                    completion(LDSResult.Failure(leftFailure))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(TAG, "SPEECH_ENHANCEMENT - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())

        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWrite)
    }

    /**
     * Must run after onDeviceConnected: while the state is still NOT_SUPPORTED the program change
     * is dropped and activeProgramInstance is not set.
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        if (featureStates.value === FeatureState.NOT_SUPPORTED) {
            return
        }
        activeProgramInstance = program
        // A null program counts as not manual, which moves the feature to NOT_AVAILABLE.
        val isManual = activeProgramInstance?.isManualProgram ?: false
        deviceIoInstance.privacyLogger.debug(
            TAG,
            ("Active program set to : $activeProgramInstance - isManualProgram - $isManual)").toPublic()
        )
        val newFeatureState: FeatureState =
            if (isManual) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
        featureStates.value = newFeatureState
        if (newFeatureState == FeatureState.AVAILABLE) {
            // The read result is discarded; if the program is already cached it only republishes
            // the cached current value.
            read {}
        }
    }

    /**
     * After the base class handles the result, a success also updates the observable, rounded to
     * two places as in read.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            value.value = round(result.result, 2)
        }
    }

    /**
     * Returns early with no active program, so values written then are published but never cached.
     */
    private fun updateSpeechEnhancementObject(value: Double, isPersistent: Boolean) {
        if (activeProgramInstance == null) {
            return
        }
        // Works on a copy and swaps it in at the end, so speechValues is replaced, never changed
        // in place.
        val valuesMap = speechValues.toMutableMap()

        val values = valuesMap.get(activeProgramInstance)
        // A first entry takes the value as both current and persistent even for a preview, e.g.
        // preview 0.5 gives (0.5, 0.5).
        if (values == null) {
            deviceIoInstance.privacyLogger.debug(TAG, "Speech values does not contain program. adding to cache".toPublic())
            val speech: SliderValuesObject<Double> = SliderValuesObject(value, value)
            valuesMap.put(activeProgramInstance!!, speech)
        } else {
            deviceIoInstance.privacyLogger.debug(TAG, "Speech values contain program. updating the values accordingly".toPublic())
            // With an entry (0.3, 0.3), preview 0.5 gives (0.5, 0.3) and a set of 0.5 afterwards
            // still writes, since 0.5 differs from the persistent 0.3.
            val speech: SliderValuesObject<Double> = SliderValuesObject(
                value,
                if (isPersistent) value else values.persistent)
            valuesMap.put(activeProgramInstance!!, speech)
        }
        speechValues = valuesMap
        deviceIoInstance.privacyLogger.debug(TAG, "Speech values Map - $speechValues".toPublic())
    }
}
