/*
 * Runs one monitoring-data logging pass as a WorkManager job. It first schedules the not-triggered
 * fallback event, then emits start analytics. Next it asks the monitoring repository to generate
 * data and records the outcome twice: as a datalake metadata message and as a success or fail
 * analytics event. That outcome is then mapped to the job Result.
 */
package com.galvemex.mobileapps.userinterface.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.userinterface.analytics.MonitoringAnalyticsRepository
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class LogMonitoringDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val monitoringAnalyticsRepository: MonitoringAnalyticsRepository,
    private val datalakeLogHandler: DatalakeLogHandler,
    dispatcherProviderFactory: DispatcherProviderFactory,
    private val analyticsLogger: AnalyticsLogger,
    private val backgroundServiceManager: BackgroundServiceManager
) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    /**
     * Dagger supplies the repository, handlers, logger and manager, so only the Context and
     * WorkerParameters are passed in when the worker is created.
     */
    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): LogMonitoringDataWorker
    }

    override suspend fun executeInBackground(): Result {

        // Schedule a task that will be triggered if logger is not triggered
        backgroundServiceManager.scheduleMonitoringDataLoggingNotTriggeredEvent()

        // DID START
        analyticsLogger.logEvent(Event.backgroundOperationStarted, null)
        analyticsLogger.logEvent(Event.monitoringDataLoggingStart, null)

        // DO WORK
        try {
            monitoringAnalyticsRepository.generateMonitoringData()
            // This call is inside the try, so an exception while saving the success message is
            // also reported as a failed reading.
            datalakeLogHandler.saveLogDataMetaData("Monitoring Data Reading succeeded")
            // LOG SUCCEED
            analyticsLogger.logEvent(Event.monitoringDataLoggingSuccess, null)

        } catch (e: Exception) {
            // A null exception message appears as the text null, because the string template
            // renders it that way.
            datalakeLogHandler.saveLogDataMetaData("Monitoring Data Reading failed: ${e.message}")
            // LOG FAIL
            analyticsLogger.logEvent(Event.monitoringDataLoggingFail, null)
            // Returning failure rather than retry tells WorkManager not to rerun this work
            // request.
            return Result.failure()
        }

        return Result.success()
    }
}
