/*
 * Implements an ambient balance control shared by several devices: it publishes the current value,
 * its allowed range and an availability state as observables, and moves values to and from the
 * devices as device objects. Availability is decided by programChanged and onDeviceDisconnected
 * from the supported-adjustments map given through setAdjustments, so setAdjustments has to run
 * before a program change for the feature to become available. When it turns available, read posts
 * a composite read whose per-device replies parseObjectResponse decodes and whose completion
 * merges them into one range and value. set checks a request against those observables, builds a
 * write for each connected device using whichever action version that device supports, and updates
 * value only after the composite write succeeds.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetAmbientBalanceActionDeviceObject
import com.galvemex.communicationtypes.generated.SetAmbientBalanceActionV2DeviceObject
import com.galvemex.communicationtypes.generated.VolumeAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.connectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AmbientBalanceFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import kotlin.random.Random

/**
 * Per-device results are LDSResult<AmbientBalanceRange> values; setResult and parseObjectResponse
 * handle them, and the observables below hold the merged view across devices.
 */
internal class AmbientBalanceFeatureImpl(devices: Set<LDSDevice>) : AmbientBalanceFeature,
    SideIndependentFeatureImpl<LDSResult<AmbientBalanceRange>>(devices), SamWriteable<LDSResult<AmbientBalanceRange>> {

    /**
     * Starts at 0 and is overwritten by read, setResult or a successful set; set compares against
     * it to skip writes that would change nothing.
     */
    override val value: Observable<Int> = Observable(0)

    /**
     * Zero-step placeholder until a read or setResult fills it; set rejects any value outside it
     * and reset targets its nominal.
     */
    override val range: Observable<DiscreteRange<Int>> = Observable(DiscreteRange(0, 0, 0, 0))

    /**
     * Stays NOT_AVAILABLE until programChanged or onDeviceDisconnected finds support in the
     * adjustments; set refuses to write while it is NOT_SUPPORTED or NOT_AVAILABLE.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_AVAILABLE)

    override val dependentOnActiveProgram = true
    override val dependsOnSupportedAdjustments: Boolean = true
    /**
     * Replaced wholesale by setAdjustments; an empty map makes the feature count as unsupported.
     */
    private var adjustments: Map<LDSDevice, SupportedFeatures> = emptyMap()

    fun setAdjustments(adjustments: Map<LDSDevice, SupportedFeatures>) {
        this.adjustments = adjustments
    }

    /**
     * The read entry keeps range and current value in one inner set, matching parseObjectResponse,
     * which fails unless both come back; the two write action versions sit in separate inner sets.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.AMBIENT_BALANCE_RANGE,
                DeviceObjectId.AMBIENT_BALANCE
            )
        ),
        SamObjectType.WRITE to setOf(
            setOf(DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2),
            setOf(DeviceObjectId.SET_AMBIENT_BALANCE_ACTION)
        )
    )

    override fun set(newValue: Int, completion: (LDSResult<Int>) -> Unit) {
        // early exit on known not supported / currently not available feature.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        // The state checks come before the equality check, so an unavailable feature never reports
        // success even when the requested value already matches.
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // early exit on known state or wrong value.
        if (newValue == value.value) {
            completion(LDSResult.Success(newValue))
            return
        }

        // Out-of-range values are caught by comparing them with their clamped form: with a range
        // of -3..3, a value of 5 clamps to 3, differs and fails with ValueOutOfBounds, while 2
        // stays 2 and passes.
        if (newValue.coerceIn(range.value) != newValue) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        // The upper bound is exclusive, so the id lies in 1..65534; only the first action version
        // carries it.
        val transactionID = Random.nextInt(1, UShort.MAX_VALUE.toInt())

        // create write requests and then write.
        val connectedDevices = deviceConnectionState.connectedDevices
        // One request list per connected device; a device that supports neither action yields an
        // empty list and gets no write.
        val writeRequests: List<List<SamWriteObjectRequest>> = connectedDevices.map { device ->
            val ldsDeviceObject =
                when {
                    // The first action version is tried before V2, so a device that supports both
                    // receives the first form, addressed to both sides.
                    deviceIoInstance.isDeviceObjectSupported(
                        device = device,
                        deviceObjectId = DeviceObjectId.SET_AMBIENT_BALANCE_ACTION
                    ) ->
                        LDSSingularDeviceObject(
                            SetAmbientBalanceActionDeviceObject(
                                VolumeAction(
                                    transactionID, true,
                                    Destination.BOTH, newValue.toByte(), true
                                )
                            )
                        )

                    deviceIoInstance.isDeviceObjectSupported(
                        device = device,
                        deviceObjectId = DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2
                    ) ->
                        LDSSingularDeviceObject(
                            SetAmbientBalanceActionV2DeviceObject(
                                VolumeActionV2(
                                    true, newValue.toByte(), true
                                )
                            )
                        )

                    else -> null
                }

            ldsDeviceObject?.let { filterAndCreateWriteSamRequests(device, listOf(it)) } ?: emptyList()
        }

        // Flattening merges the per-device lists, and distinct drops requests that compare equal.
        val finalWriteRequests = writeRequests.flatten().distinct()
        val operationCompletion: (Map<LDSDevice, *>, OperationResult) -> Unit =
            { _, operationResult ->
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    """
                    Write operation operationResult: $operationResult 
                    writeRequests: $finalWriteRequests
                """.trimIndent().toPublic(),
                    connectedDevices.toString().toPrivate()
                )
                when (operationResult) {
                    is OperationResult.SUCCESS -> {
                        // The observable changes only on SUCCESS, so a failed or mismatched write
                        // leaves the old value in place.
                        value.value = newValue
                        completion(LDSResult.Success(newValue))
                    }

                    is OperationResult.FAILURE -> {
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Write operation failed: ${operationResult.errors}".toPublic(),
                            connectedDevices.toString().toPrivate()
                        )
                        // Reports the first entry of the error map, cast to LDSError, as the
                        // failure.
                        completion(LDSResult.Failure(operationResult.errors.values.first() as LDSError))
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

        val compositeWriteOperation = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = finalWriteRequests,
            onComplete = operationCompletion
        )

        // The write is queued rather than run here, so the outcome reaches completion only through
        // operationCompletion.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * Writes the nominal step of the current range through set, so it passes the same checks and
     * succeeds at once when value already equals the nominal.
     */
    override fun reset(completion: (LDSResult<Int>) -> Unit) {
        set(range.value.nominal, completion)
    }

    /**
     * Reads range and current value from the devices and merges them into the range and value
     * observables; programChanged calls it with an empty completion when the feature becomes
     * available.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        // Requests are built from every device in devices, while the operation below targets only
        // the connected ones.
        val readRequests = devices.map {
            filterAndCreateReadSamRequests(it)
        }.flatten().distinct()

        val connectedDevices = deviceConnectionState.connectedDevices

        val operationCompletion: (Map<LDSDevice, LDSResult<AmbientBalanceRange>>, OperationResult) -> Unit =
            { parsedResult, operationResult ->
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    """
                    Read operation operationResult: $operationResult 
                    requestsToRead: $readRequests
                """.trimIndent().toPublic(),
                    connectedDevices.toString().toPrivate()
                )
                when (operationResult) {
                    is OperationResult.SUCCESS -> {
                        // These are starting points for a merge that keeps the tightest bounds
                        // across devices: the highest lower limit, the lowest upper limit, the
                        // lowest value and the lowest shifted nominal. For example, -3..3 with
                        // value 1 and nominal 0, merged with -2..4 with value 2 and nominal 1,
                        // gives -2..3 with 6 steps, value 1 and nominal 0.
                        var lowerLimit = Byte.MIN_VALUE
                        var upperLimit = Byte.MAX_VALUE
                        var value = Byte.MAX_VALUE
                        var nominalOffset = Byte.MAX_VALUE
                        // Only entries whose ldsValue is non-null take part; if none do, the range
                        // stays -128..127 with 256 steps and the value stays 127.
                        parsedResult.forEach { (device, result) ->
                            val localNominalOffset = deviceIoInstance
                                .infoProvider.getHdInfo(device)?.ambientBalanceNominalOffset ?: 0

                            result.ldsValue?.let {
                                lowerLimit = maxOf(lowerLimit, it.range.start)
                                upperLimit = minOf(upperLimit, it.range.endInclusive)
                                value = minOf(value, it.value)
                                // Each device's nominal step is shifted by its
                                // ambientBalanceNominalOffset from the info provider, or by 0 when
                                // no info is found, and the sum is narrowed to a Byte.
                                nominalOffset = minOf(nominalOffset, (it.nominalStep + localNominalOffset).toByte())
                            }
                        }
                        // The Byte limits widen to Int in the subtraction, so upperLimit -
                        // lowerLimit + 1 counts the steps without Byte overflow.
                        range.value = DiscreteRange(
                            lowerLimit.toInt(),
                            upperLimit.toInt(),
                            upperLimit - lowerLimit + 1,
                            nominalOffset.toInt()
                        )
                        // The qualifier is needed because the local var value shadows the
                        // observable property.
                        this@AmbientBalanceFeatureImpl.value.value = value.toInt()
                        completion(LDSResult.Success(Unit))
                    }

                    is OperationResult.FAILURE -> {
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Read operation failed: ${operationResult.errors}".toPublic(),
                            connectedDevices.toString().toPrivate()
                        )
                        completion(LDSResult.Failure(operationResult.errors.values.first() as LDSError))
                    }

                    is OperationResult.MISMATCH -> {
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Read operation failed: Mismatch".toPublic(),
                            connectedDevices.toString().toPrivate()
                        )
                        completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                    }
                }
            }

        val compositeReadOperation =
            CompositeReadOperation(
                devices = connectedDevices,
                samFeature = this,
                samReadObjectRequests = readRequests,
                onComplete = operationCompletion
            )

        // As in set, the read is queued and its result arrives only through operationCompletion.
        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeReadOperation)
    }

    /**
     * After the base handling, availability is recomputed: AVAILABLE needs both adjustment support
     * and at least one device still CONNECTED in deviceConnectionState.
     */
    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        // A device is still connected and feature supported based on supported adjustments - make available
        if (isFeatureSupportBasedOnSupportedAdjustments() &&
            deviceConnectionState.containsValue(DeviceConnectionState.CONNECTED)
        ) {
            featureStates.value = FeatureState.AVAILABLE
        } else {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * Applies one device's successful result directly to range and value, so with several devices
     * the last result handled wins; failures leave the observables untouched.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<AmbientBalanceRange>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            val ambientBalance = result.result
            val newValue = ambientBalance.value
            val newRange = ambientBalance.range
            range.value = DiscreteRange(
                newRange.start.toInt(),
                newRange.endInclusive.toInt(),
                newRange.steps,
                newRange.nominal.toInt()
            )
            value.value = newValue.toInt()
        }
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    /**
     * Turns a raw read reply into one device's AmbientBalanceRange; a reply-level failure is
     * passed on as is, and both the range object and the current-value object must be present,
     * otherwise SamObjectNotFoundInReadResult is returned.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<AmbientBalanceRange> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        val volumeRangeRawData =
            response.responses.firstOrNull {
                it.objectId == DeviceObjectId.AMBIENT_BALANCE_RANGE.value
            }?.payload?.toTypedArray()
        val volumeRawData =
            response.responses.firstOrNull {
                it.objectId == DeviceObjectId.AMBIENT_BALANCE.value
            }?.payload?.toTypedArray()

        return if (volumeRangeRawData != null && volumeRawData != null) {
            val volumeRange = VolumeRange.deserializeFrom(volumeRangeRawData)
            val volume = VolumeObject.deserializeFrom(volumeRawData)
            // The step count includes both ends, so limits of -3 and 3 give 7 steps.
            val range = DiscreteRange(
                volumeRange.lowerLimit,
                volumeRange.upperLimit,
                volumeRange.upperLimit - volumeRange.lowerLimit + 1,
                volumeRange.nominal
            )
            val ambientBalance = AmbientBalanceRange(
                value = volume.currentStep,
                nominalStep = volumeRange.nominal,
                range = range
            )
            LDSResult.Success(ambientBalance)
        } else {
            LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        }
    }

    /**
     * True when any device's supported features include ambient balance; an empty map returns
     * false.
     */
    private fun isFeatureSupportBasedOnSupportedAdjustments(): Boolean {
        if (adjustments.isEmpty()) {
            return false
        }
        adjustments.forEach {
            if (it.value.supportsAmbientBalance) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing once the feature is NOT_SUPPORTED; a null program makes it NOT_AVAILABLE,
     * otherwise availability follows the adjustments and an available feature is refreshed by
     * read.
     */
    internal fun programChanged(programInstance: ProgramInstance?) {
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            programInstance?.let {
                val supported = isFeatureSupportBasedOnSupportedAdjustments()
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    "Ambient Balance - from Supported Adjustments - ${if (supported) "Supported" else "Not Supported"}".toPublic()
                )
                val state = if (supported) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
                featureStates.value = state
                if (state == FeatureState.AVAILABLE) {
                    // The completion is empty, so failures of this read show up only in the log.
                    read { }
                }
            } ?: run {
                featureStates.value = FeatureState.NOT_AVAILABLE
            }
        }
    }

}

/**
 * Holds one device's decoded ambient balance as Bytes; read merges several of these into the
 * feature's Int observables, and setResult copies a single one into them.
 */
internal data class AmbientBalanceRange(
    val value: Byte,
    val nominalStep: Byte,
    val range: DiscreteRange<Byte>
)
