package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse

/** The objects read from one device, or why the read failed. */
data class ReadSamObjectResult(
    val responses: List<SamObjectResponse>,
    val failureReason: LDSError?,
) {
    fun toLDSResult(): LDSResult<List<SamObjectResponse>> =
        failureReason?.let { LDSResult.Failure(it) } ?: LDSResult.Success(responses)
}

/** The outcome of a write to one device: null failureReason means every object was written. */
data class WriteSamObjectResult(val failureReason: LDSError?) {
    fun toLDSResult(): LDSResult<Unit> = failureReason?.let { LDSResult.Failure(it) } ?: LDSResult.Success(Unit)
}

/** A device object the device reported on its own; content is its payload. */
data class LoganObjectNotification(
    val id: Int,
    val context: LDSArrayContext?,
    val content: List<Byte>?,
)
