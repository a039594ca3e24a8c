/*
 * Keeps a periodic background job for EMonitoringPostingWorker in step with two boolean
 * conditions: demo mode off and at least one paired device. Calling the use case starts a
 * GlobalScope coroutine that feeds both condition flows into allTrue and drops repeated values.
 * Each change either enqueues unique periodic work under network constraints or cancels that work
 * by tag. The job field holds the current collector so that a later call replaces it.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.util.allTrue
import com.galvemex.mobileapps.userinterface.background.utils.createNetworkConstraints
import com.galvemex.mobileapps.userinterface.emonitoring.platform.EMonitoringPostingWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SchedulePeriodicEMonitoringPostingInBackgroundUseCase
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val demoService: DemoService,
    @ServiceType(ServiceTypeValue.Real) private val pairingManager: PairingManager,
) {
    // Holds the running collector; invoke cancels it before starting a new one, so this instance
    // keeps at most one collector.
    private var job: Job? = null

    // Posting runs only outside demo mode and while at least one device is paired
    private fun getBackgroundPeriodicPostingRequirements(): List<Flow<Boolean>> = listOf(
        (demoService::isDemoModeEnabledStateFlow.invoke(GlobalScope)).map { !it },
        pairingManager.pairedDevices.map { it.isNotEmpty() },
    )

    operator fun invoke() {
        job?.cancel()
        job = GlobalScope.launch {
            // Because of distinctUntilChanged, only a change between true and false enqueues or
            // cancels work. A repeated true does not enqueue the work again.
            getBackgroundPeriodicPostingRequirements().allTrue.distinctUntilChanged().collect {
                if (it) {
                    val workManager = WorkManager.getInstance(context)
                    val constraints = createNetworkConstraints()
                    val workRequest = PeriodicWorkRequestBuilder<EMonitoringPostingWorker>(
                        POSTING_INTERVAL_MINUTES,
                        TimeUnit.MINUTES,
                    ).setConstraints(constraints).addTag(WORK_TAG).build()

                    // With UPDATE, work already queued under this unique name is updated in place
                    // rather than added a second time.
                    workManager.enqueueUniquePeriodicWork(
                        WORK_TAG,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        workRequest,
                    )
                } else {
                    // WORK_TAG is both the unique name and the tag, so this removes the request
                    // enqueued above.
                    WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG)
                }
            }
        }
    }

    companion object {
        /**
         * Fifteen minutes is the shortest repeat interval WorkManager allows for periodic work.
         */
        private const val POSTING_INTERVAL_MINUTES = 15L
        private const val WORK_TAG = "EMonitoringPostingWorker"
    }
}
