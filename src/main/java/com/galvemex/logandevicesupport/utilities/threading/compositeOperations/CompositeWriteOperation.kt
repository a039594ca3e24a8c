/*
 * Writes the same list of SAM object requests to every device in a set by creating one
 * WriteOperation per device at construction, then reduces their outcomes into one aggregate
 * result. The WriteOperation instances do the device I/O; once each of them holds a writeResult,
 * onComplete gathers those results by device. It classifies the batch as SUCCESS, FAILURE with
 * per-device errors, or mixed, then marks itself done and invokes the caller's callback. cancel
 * only raises a flag that isCancelled reports.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation

internal class CompositeWriteOperation(
    val devices: Set<LDSDevice>,
    val samWriteObjectRequests: List<SamWriteObjectRequest>,
    private val checkForMismatch: Boolean = true,
    onComplete: (Map<LDSDevice, LDSResult<Unit>>, OperationResult) -> Unit
) : CompositeOperation {

    private val onCompleteCallback: (Map<LDSDevice, LDSResult<Unit>>, OperationResult) -> Unit = onComplete

    override val operationType: OperationType = OperationType.COMPOSITE_WRITE
    private var cancelled = false
    private var done = false

    /**
     * Built eagerly, so there is one operation per distinct device because devices is a Set.
     */
    override val operations: List<WriteOperation> =
        devices.map { device -> WriteOperation(device, samWriteObjectRequests) }

    override fun onComplete() {
        // Every operation must already hold a writeResult, otherwise the !! throws.
        val results = operations.associate { operation -> operation.device to operation.writeResult!! }

        // With an empty device set both all checks are true, so the first branch wins and the
        // result is SUCCESS with an empty map.
        val allSuccess = operations.all { it.success() }
        val allFailure = operations.all { it.failure() }
        // Mixed results count as a mismatch unless mismatch checking is disabled
        val aggregate =
            if (allSuccess) {
                OperationResult.SUCCESS
            } else if (allFailure) {
                val errors = operations.associate {
                    // Falls back to a generic error for any device whose result carries no
                    // ldsError.
                    it.device to (it.writeResult?.ldsError ?: LDSError.GeneralError("Unknown internal Error"))
                }
                OperationResult.FAILURE(errors)
            } else {
                // For example, with three devices where two succeed and one fails, this yields
                // MISMATCH, or SUCCESS when checkForMismatch is false.
                if (checkForMismatch) OperationResult.MISMATCH else OperationResult.SUCCESS
            }
        // Set before the callback so isDone is already true inside it.
        done = true
        onCompleteCallback(results, aggregate)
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
     * checkForMismatch and the callback are ignored, so operations with the same devices and
     * requests compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is CompositeWriteOperation) {
            return false
        }
        return this.devices == other.devices &&
                this.samWriteObjectRequests == other.samWriteObjectRequests
    }
}
