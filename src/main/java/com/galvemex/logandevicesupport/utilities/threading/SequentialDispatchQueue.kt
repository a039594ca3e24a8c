/*
 * Runs queued work one item at a time on a single dedicated thread, using coroutines launched from
 * one background scope onto that thread. The plain, delayed, blocking and composite variants all
 * dispatch to this same context, so the thread's queue sets their order. The exception is an item
 * that suspends, during its delay or while awaiting sub-operations: it frees the thread for the
 * next item. Each delayed variant keeps its own job field, so a newer call replaces the pending
 * one. Call shutdown last, since it cancels the shared scope.
 */
package com.galvemex.logandevicesupport.utilities.threading

import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperationDispatchActionFactory
import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.isCancelled
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.isCancelled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SequentialDispatchQueue(name: String) {
    /**
     * A supervisor Job: one item that throws does not cancel the whole scope, and later
     * launches in it still run.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * The name parameter only labels this thread.
     */
    private val backgroundSerialQueue =
        newSingleThreadContext("${name}::SerialQueue")

    /**
     * Last job from enqueueWithDelay; only that one can be cancelled by a later call, and
     * compositeJob plays the same role for enqueueCompositeWithDelay.
     */
    private var normalJob: Job? = null
    private var compositeJob: Job? = null

    /** Waits for previous operations to finish before running this one.
     */
    fun enqueue(operation: Operation) {
        if (operation.isCancelled) return

        backgroundScope.launch(backgroundSerialQueue) {
            operation.run()
        }
    }

    /** Waits for previous operations to finish before running this one.
     * Cancels the currently scheduled delayed operation.
     */
    fun enqueueWithDelay(delay: Long, operation: Operation) {
        // Debounce: calls at t=0 and t=100 ms with delay 500 leave only the second, which runs
        // near t=600 ms.
        normalJob?.cancel()

        normalJob = backgroundScope.launch(backgroundSerialQueue) {
            delay(delay)
            operation.run()
        }
    }

    /** Waits for previous operations to finish before running this one.
     * Blocks the caller thread until the operation has run.
     */
    @Throws(InterruptedException::class)
    fun enqueueAndWait(operation: Operation): Unit = runBlocking {
        // runBlocking holds the caller while withContext waits for the serial thread, so this must
        // not be called from that thread itself.
        if (operation.isCancelled) return@runBlocking

        withContext(backgroundSerialQueue) {
            operation.run()
        }
    }

    /** Waits for previous operations to finish before running this one and waits for all operations to finish.
     */
    fun enqueueComposite(operation: CompositeOperation) {
        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)
        backgroundScope.launch(backgroundSerialQueue) {
            dispatchAction()
        }
    }

    /** Waits for previous operations to finish before running this one.
     */
    fun enqueueComposite(dispatchAction: suspend () -> Unit) {
        backgroundScope.launch(backgroundSerialQueue) {
            dispatchAction()
        }
    }

    /** Waits for previous operations to finish before running this one and waits for all operations to finish.
     * Cancels the currently scheduled delayed composite operation.
     */
    fun enqueueCompositeWithDelay(delay: Long, operation: CompositeOperation) {
        compositeJob?.cancel()

        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)
        compositeJob = backgroundScope.launch(backgroundSerialQueue) {
            delay(delay)
            dispatchAction()
        }
    }

    /** Waits for previous operations to finish before running this one and waits for all operations to finish.
     * Blocks the caller thread until the operation has run and all of its sub-operations are completed.
     */
    @Throws(InterruptedException::class)
    fun enqueueCompositeAndWait(operation: CompositeOperation): Unit = runBlocking {
        if (operation.isCancelled) return@runBlocking

        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)
        withContext(backgroundSerialQueue) {
            dispatchAction()
        }
    }

    fun shutdown() {
        // Cancel first so pending and delayed jobs stop before their thread is closed.
        backgroundScope.cancel()
        backgroundSerialQueue.close()
    }
}
