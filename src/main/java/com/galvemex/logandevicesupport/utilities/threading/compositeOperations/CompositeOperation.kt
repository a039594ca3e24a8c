package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType

/** Several operations run together; onComplete is called once all of them have finished. */
interface CompositeOperation {
    val operationType: OperationType
    val operations: List<Operation>

    fun onComplete()

    fun isCancelled(): Boolean

    fun isDone(): Boolean
}

val CompositeOperation.isCancelled: Boolean get() = isCancelled()

val CompositeOperation.isDone: Boolean get() = isDone()
