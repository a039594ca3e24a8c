/*
 * Sends one analytics event marking that health-data logging was not triggered, then reports
 * success. The context and worker parameters are passed in through Factory.create, and the
 * analytics logger and dispatcher provider factory come from injection.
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
 * The worker responsible for sending the event indicating that the logging of health data has not been triggered
 */
class HealthDataLoggingNotTriggeredWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    dispatcherProviderFactory: DispatcherProviderFactory,
    private val analyticsLogger: AnalyticsLogger,
) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    override suspend fun executeInBackground(): Result {
        // No properties are sent with the event; its name alone carries the signal.
        analyticsLogger.logEvent(Event.healthDataLoggingInactivity, null)
        // Success is returned unconditionally, so this method never reports failure or asks for a
        // retry.
        return Result.success()
    }

    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): HealthDataLoggingNotTriggeredWorker
    }
}
