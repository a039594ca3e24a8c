/*
 * Runs a WorkManager job that waits up to one minute for every device state from the monitoring
 * manager to be RUNNING. Then, only while the app is not in the foreground, it posts e-monitoring
 * data through the use case. The wait only delays the job and its result is discarded, so a
 * timeout or a flow that ends still goes on to the foreground check. Dagger builds the worker
 * through the assisted Factory, which supplies the context and parameters when the worker is
 * created.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.platform

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobileapps.userinterface.common.utility.runCatchingWithLogging
import com.galvemex.mobileapps.userinterface.emonitoring.domain.PostEMonitoringDataUseCase
import com.galvemex.mobilesdk.services.common.DeviceState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

class EMonitoringPostingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val postEMonitoringDataUseCase: PostEMonitoringDataUseCase,
    private val appLifecycleState: AppLifecycleState,
    private val monitoringManager: MonitoringManager,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // wait for all devices to be running; posting goes on even if the timeout elapses
        withTimeoutOrNull(WAIT_FOR_CONNECTION) {
            monitoringManager.deviceStates.filter { deviceStates ->
                deviceStates.all {
                    it.value == DeviceState.RUNNING
                }
            }.firstOrNull()
        }

        // When the app is in the foreground the post is skipped, but the job still reports
        // success.
        if (!appLifecycleState.isAppInForeground()) {
            runCatchingWithLogging {
                postEMonitoringDataUseCase()
            }
        }

        return Result.success()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters,
        ): EMonitoringPostingWorker
    }

    companion object {
        private val WAIT_FOR_CONNECTION = 1.minutes
    }
}
