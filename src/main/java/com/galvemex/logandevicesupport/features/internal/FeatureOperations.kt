package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation

/** One result for all devices: success, the first device's error, or a mismatch. */
internal fun OperationResult.toUnitResult(): LDSResult<Unit> = when (this) {
    is OperationResult.SUCCESS -> LDSResult.Success(Unit)
    is OperationResult.FAILURE -> LDSResult.Failure(errors.values.first())
    is OperationResult.MISMATCH -> LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch))
}

/** The failure a feature in this state gives, or null when it can be used. */
internal fun FeatureState?.toFailure(): LDSResult.Failure<Nothing>? = when (this) {
    FeatureState.NOT_SUPPORTED -> LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
    FeatureState.NOT_AVAILABLE -> LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
    else -> null
}

/** Queues the write of each device's requests and reports one result when all have answered. */
internal fun FeatureImpl<*>.writeToDevices(
    devices: Set<LDSDevice>,
    requests: (LDSDevice) -> List<SamWriteObjectRequest>,
    completion: (LDSResult<Unit>) -> Unit,
) = taggedDispatchQueue.postCompositeWriteAfterPreempting(
    CompositeMultiWriteOperation(devices.associateWith(requests)) { _, result -> completion(result.toUnitResult()) },
)
