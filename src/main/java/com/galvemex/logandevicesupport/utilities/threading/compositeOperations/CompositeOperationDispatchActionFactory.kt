/*
 * Turns a composite operation into a suspend action that runs nothing until invoked. When invoked,
 * it runs each sub-operation concurrently on the default pool and calls onComplete only after all
 * finish. An empty list completes at once.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CompositeOperationDispatchActionFactory {
    companion object {
        /** Runs all sub-operations in parallel, waits for them and then completes the composite operation. */
        fun create(operation: CompositeOperation): suspend () -> Unit = {
            coroutineScope {
                operation.operations
                    .map { op -> async(Dispatchers.Default) { op.run() } }
                    .awaitAll()
                // If any sub-operation throws, coroutineScope cancels the rest and this call is
                // skipped.
                operation.onComplete()
            }
        }
    }
}
