package com.galvemex.logandevicesupport.utilities.threading.opeartions

/** A unit of device work that a dispatch queue runs once. */
interface Operation {
    val operationType: OperationType

    fun isCancelled(): Boolean

    fun isDone(): Boolean

    suspend fun execute()

    /** Runs the operation unless it was cancelled before its turn came. */
    suspend fun run() {
        if (!isCancelled()) execute()
    }
}

val Operation.isCancelled: Boolean get() = isCancelled()

val Operation.isDone: Boolean get() = isDone()

enum class OperationType {
    READ,
    WRITE,
    COMPOSITE_READ,
    COMPOSITE_WRITE,
}
