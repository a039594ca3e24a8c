package com.galvemex.mobilecore.common

import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class TaskRunner @Inject constructor(
    private val masterJob: Job,
) {
    /**
     * Runs [action] as a coroutine that will also be cancelled if the [masterJob] is cancelled.
     * Calls [onCancelled] if the callers coroutine is cancelled while the [masterJob] is still active.
     *
     * The block returns [Result.success] with the [action] result if it completes successfully. If the [masterJob]
     * is cancelled, the result returned wraps a [CancellationException]. If the callers coroutine (or its parent)
     * is cancelled, the [CancellationException] is rethrown after [onCancelled] has run.
     */
    internal suspend fun <T> runCancellableTask(
        onCancelled: suspend () -> Unit,
        action: suspend () -> Result<T>,
    ): Result<T> {
        // As a child of the caller's job, taskJob is cancelled whenever the caller is.
        val taskJob = Job(currentCoroutineContext().job)
        // masterJob is not taskJob's parent, so this handler links them. It also fires when
        // masterJob completes normally, then cancelling taskJob with a null cause.
        val cancellationHandle = masterJob.invokeOnCompletion { cause ->
            taskJob.cancel(cause as? CancellationException)
        }

        try {
            return withContext(taskJob) {
                action()
            }
        } catch (cancellationException: CancellationException) {
            if (masterJob.isCancelled) {
                // if masterJob has been cancelled, we need to wrap it into the result instead of rethrowing it.
                return Result.failure(createMasterJobTaskCancellation(cancellationException))
            }

            // The caller's job is already cancelled here, so onCancelled runs under a fresh child
            // of masterJob; otherwise it would be cancelled at its first suspension point. It
            // still stops if masterJob is cancelled.
            val cancelledJob = Job(masterJob)
            try {
                withContext(currentCoroutineContext() + cancelledJob) {
                    onCancelled()
                }
            } finally {
                cancelledJob.complete()
            }

            throw cancellationException
        } finally {
            // Removes the handler from masterJob once the task has finished.
            cancellationHandle.dispose()
            taskJob.complete()
        }
    }

    /**
     * Runs [action] as a coroutine that is not cancellable through the calling coroutine scope.
     * It will still be cancelled if the [masterJob] is cancelled during its execution or before it started.
     *
     * Returns [Result.failure] with a [CancellationException] if either cancelled before being started
     * or while being run by the [masterJob].
     * Results from [action] are returned un-modified, as [Result.success] or [Result.failure].
     */
    internal suspend fun <T> runUninterruptibleTask(
        action: suspend () -> Result<T>,
    ): Result<T> {
        if (masterJob.isCancelled) {
            // if masterJob has already been cancelled we return immediately without starting the action
            return Result.failure(createMasterJobTaskCancellation())
        }

        val taskJob = Job(masterJob)
        return try {
            // Job(masterJob) replaces the caller's job, so only masterJob cancellation reaches
            // action.
            CoroutineScope(currentCoroutineContext() + taskJob).async {
                action()
            }.await()
        } catch (cancellationException: CancellationException) {
            currentCoroutineContext().ensureActive()
            Result.failure(createMasterJobTaskCancellation(cancellationException))
        } finally {
            taskJob.complete()
        }
    }

    private fun createMasterJobTaskCancellation(cause: Throwable? = null) =
        CancellationException("MobileCore has been disposed", cause)
}
