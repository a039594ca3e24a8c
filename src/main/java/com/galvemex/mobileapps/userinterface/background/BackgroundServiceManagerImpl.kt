/*
 * Ties WorkManager jobs to the app's foreground/background lifecycle. initBackgroundWork registers
 * an observer with the application state provider. When the app moves to the background, it
 * enqueues four unique periodic jobs; the timestamp job is only added when the pairing workflow
 * cannot start. When the app returns to the foreground, those four jobs are cancelled by tag. Two
 * separate one-time "not triggered" jobs use REPLACE, so each call restarts a seven-day countdown,
 * and foregrounding never cancels them.
 */
package com.galvemex.mobileapps.userinterface.background

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.galvemex.mobileapps.platformabstraction.ApplicationState
import com.galvemex.mobileapps.platformabstraction.ApplicationStateObserver
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.background.utils.BackgroundServiceConstants.LOG_HEALTH_DATA_INTERVAL
import com.galvemex.mobileapps.userinterface.background.utils.BackgroundServiceConstants.LOG_MONITORING_DATA_INTERVAL
import com.galvemex.mobileapps.userinterface.background.utils.BackgroundServiceConstants.TIMESTAMP_SYNC_TIME
import com.galvemex.mobileapps.userinterface.background.utils.createNetworkConstraints
import com.galvemex.mobileapps.userinterface.background.workers.HealthDataLoggingNotTriggeredWorker
import com.galvemex.mobileapps.userinterface.background.workers.LogHealthDataWorker
import com.galvemex.mobileapps.userinterface.background.workers.LogMonitoringDataWorker
import com.galvemex.mobileapps.userinterface.background.workers.MonitoringDataLoggingNotTriggeredWorker
import com.galvemex.mobileapps.userinterface.background.workers.UpdateTimeStampWorker
import com.galvemex.mobileapps.userinterface.background.workers.UploadLogsWorker
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.days

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Bound as a singleton, so one observer instance is shared for registration in initBackgroundWork
 * and removal in finalize.
 */
@Singleton
internal class BackgroundServiceManagerImpl @Inject constructor(
    context: Context,
    private val platformLogger: PlatformLogger,
    private val applicationStateProvider: ApplicationStateProvider,
    private val pairingWorkflowManager: PairingWorkflowManager
) : BackgroundServiceManager {

    /**
     * Each string is used both as the unique work name and as the tag of its request, so passing
     * one of these strings to cancelByTag removes that job. The strings must stay distinct, or two
     * jobs would replace each other.
     */
    companion object {
        private const val TIME_STAMP_TAG = "time_stamp_tag"
        private const val UPLOAD_LOGS_TAG = "upload_logs"
        private const val LOG_HEALTH_DATA_TAG = "log_health_data"
        private const val LOG_MONITORING_DATA_TAG = "log_monitoring_data"
        private const val SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED_TAG = "schedule_health_data_logging_not_triggered"
        private const val SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED_TAG =
            "schedule_monitoring_data_logging_not_triggered"
    }

    /**
     * Resolved on first use, so constructing this class does not call WorkManager.getInstance; the
     * first enqueue or cancel does.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(
            context
        )
    }

    /**
     * Define app state observer used for handling background and foreground events.
     */
    private val applicationStateObserver: ApplicationStateObserver =
        object : ApplicationStateObserver() {
            /**
             * Handles background and foreground events.
             */
            override fun onApplicationStateChanged(applicationState: ApplicationState?) {
                // A null state or any state other than these two falls through to the empty branch
                // and changes nothing.
                when (applicationState) {
                    ApplicationState.FOREGROUND -> {
                        // Only the four periodic jobs are cancelled here; pending "not triggered"
                        // one-time jobs keep counting down.
                        cancelAll()
                    }
                    ApplicationState.BACKGROUND -> {
                        // The timestamp request is enqueued from a coroutine, so it may land after
                        // the three jobs below are enqueued.
                        createTimeStampWritingWorkRequest()
                        createLogsUploadWorker()
                        createLogMonitoringDataWorker()
                        createLogHealthDataWorker()
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * Until this is called, background and foreground transitions schedule or cancel nothing.
     */
    override fun initBackgroundWork() {
        applicationStateProvider.registerObserver(applicationStateObserver)
    }

    /**
     * Schedules a one time job that fires after 7 days unless replaced.
     */
    override fun scheduleHealthDataLoggingNotTriggeredEvent() {
        // With REPLACE, a pending job under this name is cancelled and a fresh one starts, so the
        // worker only runs after seven days with no further call. For example, calls on day 0 and
        // day 5 make it fire around day 12.
        workManager.enqueueUniqueWork(
            SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED_TAG,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<HealthDataLoggingNotTriggeredWorker>()
                .addTag(SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED_TAG)
                .setInitialDelay(
                    7.days.toComponents { seconds, nanoseconds ->
                        java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
                    }
                )
                .build()
        )
        platformLogger.log(
            LogLevel.INFO,
            "One time job for triggering health data collection is scheduled"
        )
    }

    /**
     * Schedules a one time job that fires after 7 days unless replaced.
     */
    override fun scheduleMonitoringDataLoggingNotTriggeredEvent() {
        // Uses its own unique name, so this countdown is independent of the health data one and
        // can be reset separately.
        workManager.enqueueUniqueWork(
            SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED_TAG,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<MonitoringDataLoggingNotTriggeredWorker>()
                .addTag(SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED_TAG)
                .setInitialDelay(
                    7.days.toComponents { seconds, nanoseconds ->
                        java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
                    }
                )
                .build()
        )
        platformLogger.log(
            LogLevel.INFO,
            "One time job for triggering monitoring data collection is scheduled"
        )
    }

    /**
     * Contains handler that enqueues time stamp work request
     * in case the pairing workflow cannot start.
     */
    private fun createTimeStampWritingWorkRequest() {
        // The check and the enqueue run in GlobalScope after this method returns and are not tied
        // to any lifecycle. If canStart returns true, nothing is enqueued, and a timestamp job
        // enqueued earlier is left as it is.
        GlobalScope.launch {
            if (!pairingWorkflowManager.canStart()) {
                // UPDATE keeps an existing job with this name and applies the new request to it
                // instead of restarting it, so repeated trips to the background do not reset its
                // period.
                workManager.enqueueUniquePeriodicWork(
                    TIME_STAMP_TAG,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    PeriodicWorkRequestBuilder<UpdateTimeStampWorker>(TIMESTAMP_SYNC_TIME, TimeUnit.MINUTES)
                        .setConstraints(createNetworkConstraints())
                        .addTag(TIME_STAMP_TAG)
                        .build()
                )
                platformLogger.log(LogLevel.INFO, "Periodic job for timestamp writing is started")
            }
        }
    }

    /**
     * Contains handler that enqueues logs upload request
     * anytime when app is in background.
     */
    private fun createLogsUploadWorker() {
        // 15 minutes is WorkManager's minimum periodic interval, so uploads run as often as a
        // periodic request allows, and only when the network constraints are met.
        workManager.enqueueUniquePeriodicWork(
            UPLOAD_LOGS_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<UploadLogsWorker>(15, TimeUnit.MINUTES)
                .setConstraints(createNetworkConstraints())
                .addTag(UPLOAD_LOGS_TAG)
                .build()
        )

        platformLogger.log(
            LogLevel.INFO,
            "Periodic job for Upload Logs is started"
        )
    }

    /**
     * Contains handler that enqueues log data request
     * anytime when app is in background.
     */
    private fun createLogHealthDataWorker() {
        workManager.enqueueUniquePeriodicWork(
            LOG_HEALTH_DATA_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<LogHealthDataWorker>(LOG_HEALTH_DATA_INTERVAL, TimeUnit.MINUTES)
                .setConstraints(Constraints.NONE)
                .addTag(LOG_HEALTH_DATA_TAG)
                .build()
        )

        platformLogger.log(
            LogLevel.INFO,
            "Periodic job for triggering health data collection is started"
        )
    }

    /**
     * Contains handler that enqueues log data request
     * anytime when app is in background.
     */
    private fun createLogMonitoringDataWorker() {
        workManager.enqueueUniquePeriodicWork(
            LOG_MONITORING_DATA_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<LogMonitoringDataWorker>(LOG_MONITORING_DATA_INTERVAL, TimeUnit.MINUTES)
                .setConstraints(Constraints.NONE)
                .addTag(LOG_MONITORING_DATA_TAG)
                .build()
        )

        platformLogger.log(
            LogLevel.INFO,
            "Periodic job for triggering monitoring data collection is started"
        )
    }

    /**
     * Cancels periodic work by tag.
     * @param tag of periodic work job.
     */
    override fun cancelByTag(tag: String) {
        // Cancels every request carrying the tag, whether one-time or periodic. For the tags in
        // this class, the tag also equals the unique work name.
        workManager.cancelAllWorkByTag(tag)
        platformLogger.log(LogLevel.INFO, "Periodic job with tag $tag is canceled")
    }

    /**
     * Cancels all periodic work.
     */
    override fun cancelAll() {
        // Only these four tags are cancelled. The two "not triggered" jobs survive both this call
        // and foregrounding, and can only be removed through cancelByTag.
        workManager.cancelAllWorkByTag(TIME_STAMP_TAG)
        workManager.cancelAllWorkByTag(UPLOAD_LOGS_TAG)
        workManager.cancelAllWorkByTag(LOG_MONITORING_DATA_TAG)
        workManager.cancelAllWorkByTag(LOG_HEALTH_DATA_TAG)

        platformLogger.log(LogLevel.INFO, "All periodic jobs are canceled")
    }

    /**
     * Removes the observer when the garbage collector finalizes this instance, so that the
     * provider stops calling back into it.
     */
    protected fun finalize() {
        applicationStateProvider.unregisterObserver(applicationStateObserver)
    }
}
