/*
 * Reads health data into the analytics logger, records the outcome both as datalake metadata and
 * as analytics events, and maps it to a worker result. Before reading, the worker asks
 * BackgroundServiceManager to schedule the not-triggered event and logs the start events. The read
 * and its success bookkeeping share one try block, so any Exception becomes a failure result.
 */
package com.galvemex.mobileapps.userinterface.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The worker responsible for sending health data to the analytics logger.
 */
class LogHealthDataWorker @AssistedInject internal constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val healthManagerWrapper: HealthManagerWrapper,
    private val datalakeLogHandler: DatalakeLogHandler,
    dispatcherProviderFactory: DispatcherProviderFactory,
    private val analyticsLogger: AnalyticsLogger,
    private val backgroundServiceManager: BackgroundServiceManager
) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    override suspend fun executeInBackground(): Result {
        // This call comes before any step inside the try, so every run that gets past it makes the
        // scheduling request whatever the read's outcome.
        backgroundServiceManager.scheduleHealthDataLoggingNotTriggeredEvent()
        analyticsLogger.logEvent(Event.backgroundOperationStarted, null)
        analyticsLogger.logEvent(Event.healthDataLoggingStart, null)

        try {
            // If this throws, the success metadata and event below are skipped, and the catch
            // records the failure instead.
            healthManagerWrapper.logDataToAnalyticsLogger()
            datalakeLogHandler.saveLogDataMetaData("Health Data Reading succeeded")
            analyticsLogger.logEvent(Event.healthDataLoggingSuccess, null)
            return Result.success()
        } catch (e: Exception) {
            // The exception's string form is embedded in the saved message.
            datalakeLogHandler.saveLogDataMetaData("Health Data Reading failed: $e")
            analyticsLogger.logEvent(Event.healthDataLoggingFail, null)
            return Result.failure()
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): LogHealthDataWorker
    }
}
