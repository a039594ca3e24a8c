/*
 * Adapts the SDK dispatcher by wrapping each common Operation in an SDK lambda that calls execute.
 * Composites become anonymous SDK composites: their wrapped list is built only when the SDK asks
 * for it, and their completion forwards to the common onComplete. The AndWait variants use the
 * SDK's waiting calls instead.
 */
package com.galvemex.mobileapps.platformabstraction.threading.impl

import com.galvemex.mobileapps.platformabstraction.CompositeOperation
import com.galvemex.mobileapps.platformabstraction.Operation
import com.galvemex.mobileapps.platformabstraction.Dispatcher as CommonDispatcher
import com.galvemex.platformabstraction.threading.CompositeOperation as CompositeOperationSdk
import com.galvemex.platformabstraction.threading.Dispatcher as DispatcherSdk
import com.galvemex.platformabstraction.threading.Operation as OperationSdk

class Dispatcher(
    private val dispatcher: DispatcherSdk
) : CommonDispatcher() {

    /**
     * The lambda captures the operation, so execute runs wherever and whenever the SDK runs the
     * lambda.
     */
    override fun dispatch(operation: Operation) = dispatcher.dispatch {
        operation.execute()
    }

    override fun dispatchComposite(compositeOperation: CompositeOperation) = dispatcher.dispatchComposite(
        object : CompositeOperationSdk {
            // Reads compositeOperation.operations at call time and builds new wrappers on every
            // call, so a list changed after dispatch is seen. For three operations, it returns
            // three wrappers in the same order.
            override fun getOperations(): ArrayList<OperationSdk> =
                ArrayList(compositeOperation.operations.map {
                    OperationSdk {
                        it.execute()
                    }
                })

            override fun onComplete() =
                compositeOperation.onComplete()
        }
    )

    override fun dispatchAndWait(operation: Operation) = dispatcher.dispatchAndWait {
        operation.execute()
    }

    override fun dispatchCompositeAndWait(compositeOperation: CompositeOperation) = dispatcher.dispatchCompositeAndWait(
        object : CompositeOperationSdk {
            override fun getOperations(): ArrayList<OperationSdk> =
                ArrayList(compositeOperation.operations.map {
                    OperationSdk {
                        it.execute()
                    }
                })

            override fun onComplete() =
                compositeOperation.onComplete()
        }
    )

}
