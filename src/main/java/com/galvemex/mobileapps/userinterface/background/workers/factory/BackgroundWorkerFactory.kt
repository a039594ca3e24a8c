/*
 * Builds each background worker through its injected factory, picking the factory by the worker
 * class name that WorkManager supplies. Each of the seven constructor factories serves one worker
 * class, and createWorker compares the incoming string with each class's fully qualified Java
 * name. A name that matches no branch yields null. Returning null lets WorkManager, or a
 * delegating factory that holds this one, try another factory instead of failing here.
 */
package com.galvemex.mobileapps.userinterface.background.workers.factory

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.userinterface.background.workers.HealthDataLoggingNotTriggeredWorker
import com.galvemex.mobileapps.userinterface.background.workers.HealthSyncWorker
import com.galvemex.mobileapps.userinterface.background.workers.LogHealthDataWorker
import com.galvemex.mobileapps.userinterface.background.workers.LogMonitoringDataWorker
import com.galvemex.mobileapps.userinterface.background.workers.MonitoringDataLoggingNotTriggeredWorker
import com.galvemex.mobileapps.userinterface.background.workers.UpdateTimeStampWorker
import com.galvemex.mobileapps.userinterface.background.workers.UploadLogsWorker
import javax.inject.Inject
import javax.inject.Singleton

/*
 * A factory that instantiates workers through their injected factories, selected by the
 * worker class name.
 */
@Singleton
class BackgroundWorkerFactory @Inject internal constructor(
    private val updateTimeStampWorkerFactory: UpdateTimeStampWorker.Factory,
    private val healthSyncWorkerFactory: HealthSyncWorker.Factory,
    private val uploadLogsWorkerFactory: UploadLogsWorker.Factory,
    private val logHealthDataWorkerFactory: LogHealthDataWorker.Factory,
    private val logMonitoringDataWorkerFactory: LogMonitoringDataWorker.Factory,
    private val healthDataLoggingNotTriggeredWorkerFactory: HealthDataLoggingNotTriggeredWorker.Factory,
    private val monitoringDataLoggingNotTriggeredWorkerFactory: MonitoringDataLoggingNotTriggeredWorker.Factory
) : WorkerFactory() {

    /**
     * The context and parameters are passed through unchanged to whichever factory matches, so the
     * worker receives exactly what WorkManager supplied.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Logs every request, including names that end up in the null branch.
        Log.d("DEMO", "createWorker: $workerClassName")
        // The match needs the exact package-qualified name, so a bare simple name such as
        // "HealthSyncWorker" would match no branch and return null.
        return when (workerClassName) {
            UpdateTimeStampWorker::class.java.name -> {
                updateTimeStampWorkerFactory.create(appContext, workerParameters)
            }
            HealthSyncWorker::class.java.name -> {
                healthSyncWorkerFactory.create(appContext, workerParameters)
            }
            UploadLogsWorker::class.java.name -> {
                uploadLogsWorkerFactory.create(appContext, workerParameters)
            }
            LogHealthDataWorker::class.java.name -> {
                logHealthDataWorkerFactory.create(appContext, workerParameters)
            }
            LogMonitoringDataWorker::class.java.name -> {
                logMonitoringDataWorkerFactory.create(appContext, workerParameters)
            }
            HealthDataLoggingNotTriggeredWorker::class.java.name -> {
                healthDataLoggingNotTriggeredWorkerFactory.create(appContext, workerParameters)
            }
            // This is the last branch, so any worker class without its own branch here gets null
            // from this factory.
            MonitoringDataLoggingNotTriggeredWorker::class.java.name -> {
                monitoringDataLoggingNotTriggeredWorkerFactory.create(appContext, workerParameters)
            }
            else -> null // This factory can't create the worker, so null is returned.
        }
    }
}
