/*
 * Reads a list of SAM object requests from one device and keeps the raw result without parsing it.
 * execute skips the read once cancel has been called. Otherwise it removes duplicate requests and
 * reads them through deviceIoInstance. It stores the result and its responses, sets done, then
 * invokes the optional callback.
 */
package com.galvemex.logandevicesupport.utilities.threading.opeartions

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest

class BasicReadOperation constructor(
    val device: LDSDevice,
    private val requests: List<SamReadObjectRequest>,
    private val onComplete: ((ReadSamObjectResult) -> Unit)? = null
) : Operation {

    override val operationType: OperationType = OperationType.READ
    private var cancelled = false
    private var done = false

    var error: LDSError? = null
    var responses: List<SamObjectResponse> = listOf()
    /**
     * Until execute runs, this is an empty result with no failure reason.
     */
    var readResult: ReadSamObjectResult = ReadSamObjectResult(emptyList(), null)

    /**
     * Judged by the failure reason alone, while failure checks the LDSResult conversion instead.
     */
    fun success(): Boolean {
        return readResult.failureReason == null
    }

    fun failure(): Boolean {
        return readResult.toLDSResult() is LDSResult.Failure<*>
    }

    fun cancel() {
        cancelled = true
    }

    override fun isCancelled(): Boolean {
        return cancelled
    }

    override fun isDone(): Boolean {
        return done
    }

    /**
     * Compares the original request list, so order and duplicates matter here even though execute
     * deduplicates.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is BasicReadOperation) {
            return false
        }
        return this.device == other.device &&
                this.requests == other.requests
    }

    override suspend fun execute() {
        // A cancelled operation reads nothing, stays not done and never calls onComplete.
        if (cancelled) {
            return
        }
        // For example, requests [A, B, A] become [A, B], keeping first occurrences in order.
        val deduplicatedRequests = requests.distinct()
        readResult = deviceIoInstance.read(device, deduplicatedRequests)
        responses = readResult.responses
        // Marked done before the callback so the callback sees isDone as true.
        done = true
        onComplete?.invoke(readResult)
    }
}
