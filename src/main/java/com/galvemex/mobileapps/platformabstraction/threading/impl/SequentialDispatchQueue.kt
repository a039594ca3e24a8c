/*
 * Wraps one SDK sequential queue behind the common queue API; the queue is created from the given
 * name and owned by this instance. Each common Operation becomes an SDK lambda that calls execute.
 * Each composite becomes an anonymous SDK composite whose wrapped list is rebuilt on every
 * getOperations call and whose onComplete forwards to the common composite.
 */
package com.galvemex.mobileapps.platformabstraction.threading.impl

import com.galvemex.mobileapps.platformabstraction.CompositeOperation
import com.galvemex.mobileapps.platformabstraction.Operation
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueue as CommonSequentialDispatchQueue
import com.galvemex.platformabstraction.threading.CompositeOperation as CompositeOperationSdk
import com.galvemex.platformabstraction.threading.Operation as OperationSdk
import com.galvemex.platformabstraction.threading.SequentialDispatchQueue as SequentialDispatchQueueSdk

class SequentialDispatchQueue(name: String) : CommonSequentialDispatchQueue() {

    /**
     * Each instance builds its own SDK queue, so two queues given the same name are still separate
     * SDK objects.
     */
    private val sequentialDispatchQueue = SequentialDispatchQueueSdk(name)

    /**
     * Only shutdown locks on this instance, and the enqueue methods take no lock here.
     */
    @Synchronized
    override fun shutdown() {
        sequentialDispatchQueue.shutdown()
    }
    override fun enqueue(operation: Operation) = sequentialDispatchQueue.enqueue {
        operation.execute()
    }

    override fun enqueueComposite(operation: CompositeOperation) = sequentialDispatchQueue.enqueueComposite(
        object : CompositeOperationSdk {
            // The list is read from the operation when the SDK calls this, not when it is
            // enqueued, and the order is kept.
            override fun getOperations(): ArrayList<OperationSdk> =
                ArrayList(operation.operations.map {
                    OperationSdk {
                        it.execute()
                    }
                })

            override fun onComplete() =
                operation.onComplete()

        }
    )

    override fun enqueueAndWait(operation: Operation) = sequentialDispatchQueue.enqueueAndWait {
        operation.execute()
    }

    /**
     * Uses the same wrapping as enqueueComposite but delegates to the SDK's waiting call, so the
     * SDK decides what blocks and for how long.
     */
    override fun enqueueCompositeAndWait(operation: CompositeOperation) = sequentialDispatchQueue.enqueueCompositeAndWait(
        object : CompositeOperationSdk {
            override fun getOperations(): ArrayList<OperationSdk> =
                ArrayList(operation.operations.map {
                    OperationSdk {
                        it.execute()
                    }
                })

            override fun onComplete() =
                operation.onComplete()

        }
    )

}
