/*
 * Reads and writes one bass/treble strength across a set of devices and keeps the agreed value in
 * an observable. Both `read` and `write` check `featureStates` first. They then build SAM requests
 * for every device with duplicates removed and wrap them in a composite operation. That
 * operation's callback turns FAILURE, MISMATCH or SUCCESS into a result for the caller's
 * completion, and it is posted to `taggedDispatchQueue`. `parseObjectResponse` turns each device's
 * raw read reply into an `LDSResult<Double>`. `setResult` publishes each successful per-device
 * result to `value` inside `lockContext`.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BassTrebleAbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetBassTrebleActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.BassTrebleFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the public feature and also as the `SamWriteable` that builds requests and parses
 * replies. The read operation is handed `this` so it can call back into those methods.
 */
internal class BassTrebleFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<Double>>(devices), BassTrebleFeature, SamWriteable<LDSResult<Double>> {

    /**
     * Starts as NOT_SUPPORTED, so `read` and `write` fail with FeatureNotSupported until the state
     * is changed elsewhere.
     */
    override val featureStates = Observable(FeatureState.NOT_SUPPORTED)
    /**
     * Stays null until a read, write or per-device result succeeds; it holds the rounded strength.
     */
    override val value = Observable<Double?>(null)

    /**
     * These are inclusive bounds, compared with the rounded input in `write`. For example, -1.5
     * fails with ValueOutOfBounds and no request is sent.
     */
    val minimum = -1.0
    val maximum = 1.0
    /**
     * This is the target for `reset`; no shown code reassigns it, so reset writes 0.0.
     */
    private var nominal = 0.0

    /**
     * Reads target the BASS_TREBLE object and writes target SET_BASS_TREBLE_ACTION. The shared
     * filter helpers called below are given this map's owner.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.BASS_TREBLE)),
        SamObjectType.WRITE to setOf(setOf((DeviceObjectId.SET_BASS_TREBLE_ACTION)))
    )

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ) = filterAndCreateWriteSamRequests(device, objectArray)

    /**
     * Checks the failure reason first, so a reported error wins even if payloads exist. Next, it
     * decodes the payload of the first response tagged BASS_TREBLE into its strength. If none is
     * found, it reports SamObjectNotFoundInReadResult.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        // check for failure
        response.failureReason?.let {
            deviceIoInstance.privacyLogger.debug("$TAG -BassTreble Parsing", "${it}".toPublic())
            return LDSResult.Failure(it)
        }
        // Only the first matching response is used. A match with a null payload falls through to
        // the not-found failure.
        response.responses.firstOrNull {
            it.objectId == DeviceObjectId.BASS_TREBLE.value
        }?.payload?.let { samPayload ->
            return LDSResult.Success(
                BassTrebleAbsoluteStrength
                    .deserializeFrom(samPayload.toTypedArray())
                    .strength
                    .value
            )
        }
        deviceIoInstance.privacyLogger.debug("$TAG -BassTreble Parsing", "SAM Object not found in the result".toPublic())
        return LDSResult.Failure(
            LDSError.DeviceIOError(
                DeviceIOErrorReason.SamObjectNotFoundInReadResult
            )
        )
    }

    /**
     * Reports success or failure only, without a value; on success the read value is left in
     * `value`. Requests from all devices are flattened and deduplicated before being sent as one
     * composite read.
     */
    internal fun read(
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // Only these two states block the call; any other state goes on to send requests.
        when {
            featureStates.value == FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            featureStates.value == FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
        }
        // for a devices create the request list
        val requestsToRead = devices.map { device ->
            filterAndCreateReadSamRequests(device)
        }.flatten().distinct()

        // create composite operation
        val compositeOperation =
            CompositeReadOperation(devices, this, requestsToRead) { responses, operation ->

                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    """
                    Read operation operationResult: $operation 
                    requestsToRead: $requestsToRead
                """.trimIndent().toPublic(),
                    devices.toString().toPrivate()
                )
                // The cases are the operation's overall outcome; the per-device parsed results
                // arrive in `responses`.
                when (operation) {
                    is OperationResult.FAILURE -> {
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Read operation failed: ${operation.errors}".toPublic(),
                            devices.toString().toPrivate()
                        )
                        // When several devices fail, the caller sees only the first error in the
                        // map.
                        completion(LDSResult.Failure(operation.errors.values.first()))
                    }

                    is OperationResult.MISMATCH -> {
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Read operation failed: Mismatch".toPublic(),
                            devices.toString().toPrivate()
                        )
                        completion(
                            LDSResult.Failure(
                                LDSError.FeatureError(FeatureErrorReason.Mismatch)
                            )
                        )
                    }

                    is OperationResult.SUCCESS -> {
                        // The casts rely on SUCCESS meaning every response parsed to `Success`.
                        // Putting the values into a set merges devices that report the same
                        // strength.
                        val featureValues: Set<Double> = responses.values.map {
                            (it as LDSResult.Success<Double>).result
                        }.toSet()

                        // Example: two devices both at 0.5 give a set of size 1, so `value` is
                        // updated. Readings of 0.5 and 0.25 give size 2, so the read fails with
                        // Mismatch and `value` stays as it was. An empty response map gives size 0
                        // and also fails.
                        if (featureValues.size == 1) {
                            // All values are equal here, so the first response stands for every
                            // device.
                            val rawValue = responses.values.first().let {
                                (it as LDSResult.Success<Double>)
                            }.result

                            // update the value
                            value.value = rawValue.round(2)
                            // report back success
                            completion(LDSResult.Success(Unit))
                        } else {
                            deviceIoInstance.privacyLogger.error(
                                TAG,
                                "Read operation failed: Values different (mismatch) - may be a corner case".toPublic()
                            )
                            completion(
                                LDSResult.Failure(
                                    LDSError.FeatureError(FeatureErrorReason.Mismatch)
                                )
                            )
                        }
                    }
                }
            }

        // insert that operation in the queue
        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeOperation)
    }

    /**
     * `set` and `reset` both go through `write`, so they share the state checks, the bounds check
     * and the queueing.
     */
    override fun set(
        value: Double,
        completion: (LDSResult<Double>) -> Unit
    ) = write(value, completion)

    override fun reset(completion: (LDSResult<Double>) -> Unit) =
        write(nominal, completion)

    /**
     * Fails fast on state or bounds before anything is queued. After that, the same single device
     * object is written to every device in one composite write.
     */
    private fun write(
        value: Double,
        completion: (LDSResult<Double>) -> Unit
    ) {
        when {
            featureStates.value == FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            featureStates.value == FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
        }
        // Rounding comes before the bounds check and the encoding, so the device receives the same
        // rounded value that is later published.
        val newValue = value.round(2)
        when {
            newValue < minimum -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
                return
            }
            newValue > maximum -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
                return
            }
        }
        // Wraps the rounded strength in the generated types that the write action expects.
        val bassTrebleRequest = BassTrebleAbsoluteStrength(Q0_7(newValue))
        val bassTrebleDeviceObject = SetBassTrebleActionDeviceObject(bassTrebleRequest)
        // request
        val requests = listOf(LDSSingularDeviceObject(bassTrebleDeviceObject))

        // for a devices create the request list
        val writeRequests = devices.map { device ->
            filterAndCreateWriteSamRequests(device, requests)
        }.flatten().distinct()

        // create composite operation
        val compositeOperation =
            CompositeWriteOperation(devices, writeRequests) { response, operation ->

                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    """
                    Write operation operationResult: $operation 
                    writeRequests: $writeRequests
                """.trimIndent().toPublic(),
                    devices.toString().toPrivate()
                )

                when (operation) {
                    is OperationResult.FAILURE -> {
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Write operation failed: ${operation.errors}".toPublic(),
                            devices.toString().toPrivate()
                        )
                        // As in `read`, the caller sees only the first device error.
                        completion(LDSResult.Failure(operation.errors.values.first()))
                    }

                    is OperationResult.MISMATCH -> {
                        // Here the whole operation result is logged, not just the word Mismatch.
                        deviceIoInstance.privacyLogger.error(
                            TAG,
                            "Write operation failed: $operation".toPublic(),
                            devices.toString().toPrivate()
                        )
                        completion(
                            LDSResult.Failure(
                                LDSError.FeatureError(FeatureErrorReason.Mismatch)
                            )
                        )
                    }

                    is OperationResult.SUCCESS -> {
                        // report back success
                        this.value.value = value.round(2)
                        // The completion gets the caller's original argument, while the observable
                        // keeps the rounded copy.
                        completion(LDSResult.Success(value))
                    }
                }
            }

        // insert that operation in the queue
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeOperation)
    }

    /**
     * Called with each device's parsed result. The base class records it first, and then a success
     * is also pushed to `value`.
     */
    override fun setResult(
        device: LDSDevice,
        result: LDSResult<Double>
    ) {
        super.setResult(device, result)

        // Failures are only recorded by the base class; `value` keeps its previous content.
        when (result) {
            is LDSResult.Success -> {
                // publish the new value under the lock context
                scope?.launch {
                    // Runs only when `scope` is non-null. Because the update is launched, `value`
                    // changes after this method returns. Each device's success launches its own
                    // update.
                    updateObservable(result.result)
                }
            }
            is LDSResult.Failure -> return
        }
    }

    /**
     * Switches to `lockContext` before touching `value`, so the update runs in that context and
     * not on the caller's thread.
     */
    private suspend fun updateObservable(
        newValue: Double?
    ) = withContext(lockContext) {
        value.value = newValue
    }
}
