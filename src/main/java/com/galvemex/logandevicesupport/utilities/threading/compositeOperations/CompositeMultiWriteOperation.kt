/*
 * Runs a separate list of write requests on each device through one WriteOperation per map entry,
 * then reports each device's write result and a single OperationResult through the callback.
 * Unlike the composite reads, there is no mismatch outcome and no forwarding to other composites:
 * anything less than every write succeeding is FAILURE.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation

internal class CompositeMultiWriteOperation(
    private val samObjectWriteRequestMap: Map<LDSDevice, List<SamWriteObjectRequest>>,
    private val onComplete: (Map<LDSDevice, LDSResult<Unit>>, OperationResult) -> Unit
) :
    CompositeOperation {
        private var cancelled: Boolean = false
        private var done: Boolean = false
        override val operationType: OperationType = OperationType.COMPOSITE_WRITE
        /**
         * The map's iteration order fixes the order of the child operations, which equals
         * compares.
         */
        override val operations = samObjectWriteRequestMap.map { element ->
            WriteOperation(
                element.key,
                requests = element.value
            )
        }

    override fun onComplete() {
        val operationMap = operations.associate { it.device to it.writeResult as LDSResult<Unit> }

        val result = when {
            operations.all { it.success() } -> OperationResult.SUCCESS
            // Anything short of a full success is reported as a failure
            else -> {
                // The map holds an entry for every device, not only the failed ones, using a
                // general error wherever the write result or its LDSError is null.
                val failureMap = operations.associate { operation ->
                    val error = operation.writeResult?.ldsError ?: LDSError.GeneralError("Unknown internal Error")
                    operation.device to error
                }
                OperationResult.FAILURE(failureMap)
            }
        }

        // Marked done before the callback so isDone is true inside it; an empty request map yields
        // SUCCESS with an empty map.
        done = true
        onComplete.invoke(operationMap, result)
    }

    fun cancel() {
        cancelled = true
    }

    override fun isCancelled(): Boolean = cancelled

    override fun isDone(): Boolean = done

    override fun equals(other: Any?): Boolean {
        if (other !is CompositeMultiWriteOperation) {
            return false
        } else {
            return operations == other.operations
        }
    }
}
