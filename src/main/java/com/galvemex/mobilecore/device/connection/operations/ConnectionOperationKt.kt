package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * Executes a list of [ConnectionOperation]s with a single send() call.
 *
 * [ConnectionOperation.prepare] and [ConnectionOperation.cleanUp] are called
 * for every operation that should be executed.
 *
 * @param operations the operations that should be executed
 */
suspend fun ProtocolRouter.executeConnectionOperations(
    operations: List<ConnectionOperation>
): Result<Unit> {
    val operationsToExecute = operations.filter { it.shouldBeExecuted }

    operationsToExecute.forEach {
        it.prepare()
    }

    // Requests are concatenated in operation order, and the response slicing below depends on this
    // same order.
    val requests = operationsToExecute.fold(listOf<HpRequest>()) { acc, crs ->
        acc + crs.hpRequests
    }

    val opError = send(requests).fold(onSuccess = { responses ->
        val responseQueue = responses.toMutableList()
        return@fold operationsToExecute.fold(Result.success(Unit)) { acc, operation ->
            if (acc.isSuccess) {
                // Each operation takes as many responses as it added requests. For example,
                // operations with 2 and 1 requests split 3 responses as the first two and then the
                // third.
                val opResponses = responseQueue.removeFirst(operation.hpRequests.size)
                operation.onOperationSuccess(opResponses)
            } else {
                acc
            }
        }
    }, onFailure = { throwable ->
        handleOperationsError(operationsToExecute, throwable)
    })

    // cleanUp runs for every executed operation, whether the send or any handler failed.
    operationsToExecute.forEach {
        it.cleanUp(opError.isFailure)
    }

    return opError
}

/**
 * Maps a response error to a failed Result.
 */
private suspend fun handleOperationsError(
    operations: List<ConnectionOperation>, throwable: Throwable
): Result<Unit> {
    if (throwable is HpMultipleRequestsError) {
        val responses = throwable.results.toMutableList()

        operations.forEach { operation ->
            val operationResponses = responses.removeFirst(operation.hpRequests.size)

            // One failed result fails the whole slice. Earlier operations have already had
            // onOperationSuccess called.
            if (operationResponses.any { !it.isSuccess }) {
                return Result.failure(
                    operation.onOperationFailure(
                        throwable.cause ?: throwable
                    )
                )
            }

            operation.onOperationSuccess(operationResponses.map { it.getOrThrow() }).onFailure {
                return Result.failure(it)
            }
        }
    }

    // The send itself failed, so the result stays a failure
    return Result.failure(
        ConnectionInitilizationError.CommunicationFailureError(
            CommunicationFailureReason.UnspecifiedCommunicationFailure(
                throwable
            )
        )
    )
}

/**
 * Removes the first elements in this [MutableCollection].
 *
 * @param n The number of elements that should be removed. Must be non-negative.
 *
 * @return The list of elements removed.
 */
private fun <T> MutableCollection<T>.removeFirst(n: Int): List<T> {
    require(n >= 0) { "Number of elements to remove must be non-negative" }
    val result = mutableListOf<T>()
    val iterator = iterator()
    // Capping at size means a short collection yields fewer elements instead of throwing.
    for (i in 0 until n.coerceAtMost(size)) {
        result.add(iterator.next())
        iterator.remove()
    }
    return result
}
