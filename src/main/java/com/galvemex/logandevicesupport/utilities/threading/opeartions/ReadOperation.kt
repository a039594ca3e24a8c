package com.galvemex.logandevicesupport.utilities.threading.opeartions

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.Sam

class ReadOperation<T>(
    val device: LDSDevice,
    private val samFeature: Sam<LDSResult<T>>,
    private val requests: List<SamReadObjectRequest>,
    private val onComplete: ((LDSResult<T>) -> Unit)? = null
) : Operation {

    override val operationType: OperationType = OperationType.READ
    private var cancelled = false
    private var done = false

    var error: LDSError? = null
    var responses: List<SamObjectResponse> = listOf()
    /**
     * Placeholder failure: failure() is true and success() false until a parsed result is stored.
     */
    var parsedResult: LDSResult<T> = LDSResult.Failure(LDSError.GeneralError("Nothing read yet."))
    var readResult: ReadSamObjectResult? = null

    fun failure(): Boolean {
        return parsedResult is LDSResult.Failure<*>
    }

    fun success(): Boolean {
        return parsedResult is LDSResult.Success<*>
    }

    /**
     * Operations merged into this one share its read and only receive its failures.
     */
    private val cancelledOperations = mutableListOf<ReadOperation<T>>()

    override suspend fun execute() {
        // When cancelled nothing is read, and neither this callback nor those of merged operations
        // runs.
        if (cancelled) {
            return
        }
        val deduplicatedRequests = requests.distinct()
        val deviceReadResponse = deviceIoInstance.read(device, deduplicatedRequests)
        readResult = deviceReadResponse
        responses = deviceReadResponse.responses
        done = true

        // This local shadows the readResult property, which keeps the raw device response.
        val readResult = deviceReadResponse.toLDSResult()
        if (readResult is LDSResult.Failure) {
            // If we failed to read the device, forward the failure to the same operation and all cancelled operations
            error = deviceReadResponse.failureReason
            val operationResult = LDSResult.Failure<T>(readResult.error)
            // Merged operations are told first, then this one; parsedResult keeps its placeholder
            // failure.
            for (cancelledOperation in cancelledOperations) {
                cancelledOperation.onComplete?.invoke(operationResult)
            }
            onComplete?.invoke(operationResult)
        } else {
            // Proceed with parsing the values in the feature implementation and forward the result to the operation
            // completion
            val operationResult = samFeature.parseObjectResponse(deviceReadResponse)
            // The parser's error is kept even though the device read itself succeeded.
            error = operationResult.ldsError
            parsedResult = operationResult
            // Merged operations get no callback on success.
            onComplete?.invoke(operationResult)
        }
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
     * Add a cancelled operation to this operation
     *
     * It is used to deliver a read failure of this operation to all operations that were cancelled
     * by another operation (were merged in to this one)
     */
    fun addCancelledOperation(operation: Operation) {
        // Operations that are not a ReadOperation are skipped.
        val op = operation as? ReadOperation<T>
        if (op != null) {
            cancelledOperations.add(op)
        }
    }

    /**
     * @param other instance to check against
     * @return true if both operations read the same requests from the same device
     */
    override fun equals(other: Any?): Boolean {
        // Equality ignores the feature parser and callback; the device and request list decide it.
        if (other == null || other !is ReadOperation<*>) {
            return false
        }
        return this.device == other.device &&
                this.requests == other.requests
    }
}
