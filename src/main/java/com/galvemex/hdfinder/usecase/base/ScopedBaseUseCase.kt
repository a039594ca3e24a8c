/*
 * Runs the subclass's doWork in a scope the caller supplies and returns the launched Job, so the
 * caller can cancel it.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class ScopedBaseUseCase {
    operator fun invoke(scope: CoroutineScope): Job {
        return scope.launch {
            doWork()
        }
    }

    abstract suspend fun doWork()
}
