/*
 * Lets WorkManager build EMonitoringPostingWorker through its Dagger assisted factory when the
 * class name matches exactly. For any other class name it returns null, so WorkManager falls back
 * to its default way of creating the worker.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.platform

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EMonitoringWorkerFactory @Inject constructor(
    private val eMonitoringPostingWorkerFactory: EMonitoringPostingWorker.Factory,
) : WorkerFactory() {
    override fun createWorker(
        context: Context,
        workerClassName: String,
        parameters: WorkerParameters,
    ): ListenableWorker? = if (workerClassName == EMonitoringPostingWorker::class.java.name) {
        eMonitoringPostingWorkerFactory.create(context, parameters)
    } else {
        null
    }
}
