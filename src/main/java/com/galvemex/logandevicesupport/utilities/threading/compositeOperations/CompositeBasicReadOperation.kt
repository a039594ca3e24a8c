/*
 * Fans one list of read requests out to a BasicReadOperation per device and, once they finish,
 * folds their read results into one per-device map and one overall OperationResult. The outcome is
 * SUCCESS when every child succeeded and FAILURE carrying each device's error when every child
 * failed; otherwise it is MISMATCH if checkForMismatch is set, or SUCCESS if not. Composites
 * registered through addCanceledOperation receive the same map and result just before this
 * operation's own callback.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.BasicReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType

internal class CompositeBasicReadOperation(
    val devices: Set<LDSDevice>,
    private val samReadObjectRequests: List<SamReadObjectRequest>,
    private val checkForMismatch: Boolean = false,
    private val onComplete: (Map<LDSDevice, ReadSamObjectResult>, OperationResult) -> Unit
) : CompositeOperation {
    private var cancelled: Boolean = false
    private var done: Boolean = false
    override val operationType: OperationType = OperationType.COMPOSITE_READ
    /**
     * Other composite reads whose onComplete callbacks are invoked with this operation's results.
     */
    private val canceledOperations = mutableListOf<CompositeBasicReadOperation>()
    override val operations: List<BasicReadOperation> =
        devices.map { device -> BasicReadOperation(device, samReadObjectRequests) }


    override fun onComplete() {
        val operationMap = operations.associate { it.device to it.readResult }
        // With no devices both all checks pass on an empty list, so the result is SUCCESS with an
        // empty map; with one of three devices failing and checkForMismatch false, the result is
        // SUCCESS.
        val result = when {
            operations.all { it.success() } -> OperationResult.SUCCESS
            operations.all { it.failure() } -> {
                val failureMap = operations.associate { operation ->
                    val error = operation.readResult
                        .toLDSResult()
                        .ldsError
                        ?: LDSError.GeneralError("Unknown internal Error")
                    operation.device to error
                }
                OperationResult.FAILURE(failureMap)
            }

            checkForMismatch -> OperationResult.MISMATCH
            else -> OperationResult.SUCCESS
        }

        // Set before the callbacks run, so isDone already reports true inside them.
        done = true
        for (op in canceledOperations) {
            op.onComplete.invoke(operationMap, result)
        }
        onComplete.invoke(operationMap, result)
    }

    override fun isCancelled(): Boolean = cancelled

    override fun isDone(): Boolean = done

    fun cancel() {
        cancelled = true
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CompositeBasicReadOperation) {
            return false
        } else {
            return operations == other.operations && samReadObjectRequests == other.samReadObjectRequests
        }
    }

    fun addCanceledOperation(op: CompositeBasicReadOperation) {
        canceledOperations.add(op)
    }
}
