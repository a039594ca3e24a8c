package com.galvemex.mobileapps.userinterface.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import kotlinx.coroutines.withContext

/**
 * Base of the app's background workers: WorkManager's work runs [executeInBackground] on the IO
 * dispatcher of the [DispatcherProviderFactory], and its result is the work's result.
 */
abstract class AbstractWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val dispatcherProviderFactory: DispatcherProviderFactory,
) : CoroutineWorker(context, workerParameters) {

    abstract suspend fun executeInBackground(): Result

    override suspend fun doWork(): Result =
        withContext(dispatcherProviderFactory.getDispatcher()) { executeInBackground() }
}
