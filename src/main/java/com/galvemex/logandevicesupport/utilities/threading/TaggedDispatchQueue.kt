/*
 * Serializes device read and write operations onto a SequentialDispatchQueue, with variants that
 * cancel or drop work before new work runs. Plain posts hand the operation straight to the queue.
 * The preempting posts instead enqueue a suspending block that prunes finished or cancelled
 * entries, decides whether an older or the incoming operation is cancelled, records the survivor
 * and then runs it. Single operations are tracked per ActionSide in a map, and composite
 * operations in a list, both changed only inside blocks given to enqueueComposite.
 */
package com.galvemex.logandevicesupport.utilities.threading

import com.galvemex.audiologicalcore.ActionSide
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeBasicReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperationDispatchActionFactory
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.isCancelled
import com.galvemex.logandevicesupport.utilities.threading.opeartions.isDone
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.isCancelled
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.isDone
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation
import kotlinx.coroutines.delay

internal class TaggedDispatchQueue(
    private val queue: SequentialDispatchQueue
) {

    /**
     * Holds at most one operation per ActionSide, because each later post for the same tag
     * overwrites the entry through put.
     */
    private val operations = WriteHeavyMutableMap<ActionSide, Operation>()
    /**
     * Composite operations that have been started and not yet pruned, in the order they were
     * added.
     */
    private val compositeOperations = WriteHeavyMutableList<CompositeOperation>()

    fun postRead(operation: ReadOperation<*>) {
        queue.enqueue(operation)
    }

    fun postWrite(operation: WriteOperation) {
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "Posting write operation to dispatch queue - ${operation.requests}".toPublic(),
        )
        queue.enqueue(operation)
    }

    fun postComposite(operation: CompositeOperation) {
        queue.enqueueComposite(operation)
    }

    /**
     * An unfinished read already stored under the tag is cancelled and attached to the new read
     * before the new read takes its slot. An unfinished write under the tag keeps running and only
     * loses its map entry. Example: with live read A under tag L, posting read B cancels A, stores
     * B under L and executes B.
     */
    fun postReadAfterPreempting(tag: ActionSide, operation: ReadOperation<*>) {
        queue.enqueueComposite {
            // Pruning runs first, so a stale done or cancelled entry is dropped rather than
            // cancelled a second time.
            operations.removeIf { it.value?.isDone == true || it.value?.isCancelled == true }
            val op = operations.get(tag)
            if (op != null && !op.isDone && !op.isCancelled && op is ReadOperation<*>) {
                operation.addCancelledOperation(op)
                op.cancel()
            }
            operations.put(tag, operation)
            operation.execute()
        }
    }

    /**
     * A write never cancels the operation it replaces. It overwrites the map entry and waits 10
     * milliseconds before executing.
     */
    fun postWriteAfterPreempting(tag: ActionSide, operation: WriteOperation) {
        queue.enqueueComposite {
            operations.removeIf { it.value?.isDone == true || it.value?.isCancelled == true }
            operations.put(tag, operation)
            delay(10)
            operation.execute()
        }
    }

    fun <T> postCompositeReadAfterPreempting(operation: CompositeReadOperation<T>) {
        queue.enqueueComposite {
            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Posting read operation to dispatch queue \n samFeature: ${operation.samFeature} \n samReadObjectRequests: ${operation.samReadObjectRequests}".toPublic()
            )

            compositeOperations.removeIf {
                it.isDone || it.isCancelled
            }
    
            // Only the first entry in the list is compared. When it equals the incoming operation,
            // the new one is cancelled and registered with the earlier one, so the duplicate is
            // dropped and the older operation is left running.
            val previousOperation = compositeOperations.firstOrNull()
            if (previousOperation != null && previousOperation == operation) {
                (previousOperation as? CompositeReadOperation<T>)?.addCanceledOperation(operation)
                operation.cancel()
                // Removal compares by identity, so an equal but distinct earlier operation stays
                // in the list.
                compositeOperations.removeIf { it === operation }
                return@enqueueComposite
            }
            

            compositeOperations.add(operation)
            // create returns an action, which is invoked at once inside this queued block.
            CompositeOperationDispatchActionFactory.create(operation)()
        }
    }

    fun postCompositeBulkReadAfterPreempting(operation: CompositeBasicReadOperation) {
        queue.enqueueComposite {
            compositeOperations.removeIf {
                it.isDone || it.isCancelled
            }

            var cancelOperation = false
            // Unlike the single composite read, this checks every remaining entry. The first equal
            // one causes the incoming operation to be cancelled.
            for (index in 0 until compositeOperations.size()) {
                val previousOperation = compositeOperations[index]
                if (previousOperation == operation) {
                    (previousOperation as? CompositeBasicReadOperation)?.addCanceledOperation(operation)
                    operation.cancel()
                    cancelOperation = true
                    break
                }
            }

            if (cancelOperation) {
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    "Operation cancelled".toPublic()
                )
                compositeOperations.removeIf { it === operation }
                return@enqueueComposite
            }

            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Sending the operation on SequentialDispatchQueue".toPublic()
            )
            compositeOperations.add(operation)
            CompositeOperationDispatchActionFactory.create(operation)()
        }
    }

    /**
     * Composite writes skip the duplicate check. Each one is added, then run after a 10
     * millisecond pause.
     */
    fun postCompositeWriteAfterPreempting(operation: CompositeWriteOperation) {
        queue.enqueueComposite {
            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Posting write operation to dispatch queue - ${operation.samWriteObjectRequests}".toPublic(),
            )
            compositeOperations.removeIf {
                it.isDone || it.isCancelled
            }

            compositeOperations.add(operation)
            delay(10)
            CompositeOperationDispatchActionFactory.create(operation)()
        }
    }

    /**
     * Overload for multi-write operations that follows the same steps without the debug log.
     */
    fun postCompositeWriteAfterPreempting(operation: CompositeMultiWriteOperation) {
        queue.enqueueComposite {
            compositeOperations.removeIf {
                it.isDone || it.isCancelled
            }

            compositeOperations.add(operation)
            delay(10)
            CompositeOperationDispatchActionFactory.create(operation)()
        }
    }
}
