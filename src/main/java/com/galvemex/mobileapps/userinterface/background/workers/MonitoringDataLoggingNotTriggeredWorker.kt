/*
 * Logs one inactivity analytics event and always reports success. It reads no input data and keeps
 * no state, so every run behaves the same.
 */
package com.galvemex.mobileapps.userinterface.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * This worker is used to log an analytics event in case the
 * [LogMonitoringDataWorker] is not run.
 */
class MonitoringDataLoggingNotTriggeredWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    dispatcherProviderFactory: DispatcherProviderFactory,
    private val analyticsLogger: AnalyticsLogger
) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    override suspend fun executeInBackground(): Result {
        analyticsLogger.logEvent(Event.monitoringDataLoggingInactivity, null)
        // Success is returned unconditionally, and an exception thrown by the logger would
        // propagate out of this method instead.
        return Result.success()
    }

    /**
     * Only the Context and WorkerParameters come from the caller; Dagger provides the dispatcher
     * factory and the logger.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters
        ): MonitoringDataLoggingNotTriggeredWorker
    }
}
