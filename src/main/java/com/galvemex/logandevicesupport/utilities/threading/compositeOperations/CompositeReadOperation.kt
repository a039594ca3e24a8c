/*
 * Builds one ReadOperation per device from a shared Sam feature and request list, and on
 * completion collects each device's parsed LDSResult<T> into a map. The outcome is classified the
 * same way as in the basic composite read: SUCCESS when all children succeed and FAILURE with
 * per-device errors when all fail; otherwise it is MISMATCH or SUCCESS depending on
 * checkForMismatch. The result and map are logged through the privacy logger, then done is set and
 * the callbacks run, registered composites first and this one last.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.Sam
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

class CompositeReadOperation<T>(
    val devices: Set<LDSDevice>,
    val samFeature: Sam<LDSResult<T>>,
    val samReadObjectRequests: List<SamReadObjectRequest>,
    private val checkForMismatch: Boolean = false,
    private val onComplete: (Map<LDSDevice, LDSResult<T>>, OperationResult) -> Unit
) : CompositeOperation {
    private var cancelled: Boolean = false
    private var done: Boolean = false
    override val operationType: OperationType = OperationType.COMPOSITE_READ
    /**
     * Composites of the same type added via addCanceledOperation; each gets this operation's map
     * and result, in insertion order.
     */
    private val canceledOperations = mutableListOf<CompositeReadOperation<T>>()
    override val operations: List<ReadOperation<*>> =
        devices.map { device -> ReadOperation(device, samFeature, samReadObjectRequests) }

    override fun onComplete() {
        // operations is typed ReadOperation<*>, so each parsed result is cast back to LDSResult<T>
        // here.
        val operationMap = operations.associate { it.device to it.parsedResult as LDSResult<T> }
        val result = when {
            operations.all { it.success() } -> OperationResult.SUCCESS
            operations.all { it.failure() } -> {
                val failureMap = operations.associate { operation ->
                    val error = operation
                        .parsedResult
                        .ldsError
                        ?: LDSError.GeneralError("Unknown internal Error")
                    operation.device to error
                }
                OperationResult.FAILURE(failureMap)
            }

            // Reached when the results are neither all successes nor all failures; for example,
            // with checkForMismatch true, one success and one failure gives MISMATCH.
            checkForMismatch -> OperationResult.MISMATCH
            else -> OperationResult.SUCCESS
        }

        deviceIoInstance.privacyLogger.info(
            "Composite Read Operation", """
                Read operation operationResult: $result - $operationMap
            """.trimIndent().toPublic(),
            devices.toString().toPublic()
        )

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
        if (other !is CompositeReadOperation<*>) {
            return false
        } else {
            // Equality ignores samFeature, checkForMismatch and the callback; only the child
            // operations and the requests are compared.
            return operations == other.operations && samReadObjectRequests == other.samReadObjectRequests
        }
    }

    fun addCanceledOperation(op: CompositeReadOperation<T>) {
        canceledOperations.add(op)
    }
}
