package com.galvemex.mobileapps.userinterface.background.workers.factory

import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Delegated WorkerFactory used to register all worker factories so that they can be constructed.
 */
@Singleton
class DelegatedBackgroundWorkerFactory @Inject constructor(
    workerFactories: MutableSet<WorkerFactory>
) : DelegatingWorkerFactory() {

    /**
     * DelegatingWorkerFactory asks factories in the order added and uses the first non-null
     * worker, so the set's iteration order decides overlaps.
     */
    init {
        // Adding all worker factories to the DelegatingWorkerFactory
        workerFactories.forEach {
            addFactory(it)
        }
    }
}
