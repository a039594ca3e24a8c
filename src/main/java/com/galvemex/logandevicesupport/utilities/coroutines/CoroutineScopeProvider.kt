package com.galvemex.logandevicesupport.utilities.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The dispatcher LDS runs its device reads and writes on. */
val ioDispatchers: CoroutineDispatcher = Dispatchers.IO

object CoroutineScopeProvider {
    /** A scope on [ioDispatchers] in which one failed child does not cancel the others. */
    fun provideSupervisorCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatchers)
}
