/*
 * Drives SchedulePeriodicEMonitoringPostingInBackgroundUseCase against a real WorkManager, with a
 * hand-built PairingManager and DemoService. The paired set lives in a MutableStateFlow that the
 * fake PairingManager exposes, so changing its value is how the test pairs and unpairs a device.
 * Scheduling and cancelling finish after the use case returns, so postingState polls WorkManager
 * by the worker's tag instead of reading the state once.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.DemoServiceObserver
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.PrivateLabel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Periodic eMonitoring posting is scheduled while a device is paired (demo off) and cancelled once none is
@RunWith(RobolectricTestRunner::class)
class SchedulePeriodicEMonitoringPostingTest {

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and returns as soon as the single work item
     * tagged EMonitoringPostingWorker reaches the expected state. Otherwise it returns the last
     * state seen, or null when no item or several items carry the tag, so the caller's
     * assertEquals shows what was actually there.
     */
    private fun postingState(workManager: WorkManager, expected: WorkInfo.State): WorkInfo.State? {
        var state: WorkInfo.State? = null
        repeat(100) {
            state = workManager.getWorkInfosByTag("EMonitoringPostingWorker").get().singleOrNull()?.state
            if (state == expected) return state
            Thread.sleep(50)
        }
        return state
    }

    @Test
    fun postingIsScheduledWhileADeviceIsPairedAndCancelledWhenNoneIs() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // WorkManager is initialized by hand because this test runs without the app's Application;
        // the getInstance call below depends on it.
        WorkManager.initialize(context, Configuration.Builder().build())
        // A single left-side device, so the use case starts with a non-empty pairing.
        val paired = MutableStateFlow(setOf(DeviceKey("1", Side.LEFT, ProductId("1.0", "hw"), "L", PrivateLabel.NO, "left")))
        val pairingManager = object : PairingManager {
            override val pairedDevices = paired
            override suspend fun getPairedDevices() = paired.value
            override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) { paired.value = emptySet() }
        }
        // Demo mode stays off: this demo service never reports a change
        val demoService = object : DemoService() {
            override fun setIsEnabledAsync(isEnabled: Boolean) {}
            override fun registerObserverAsync(observer: DemoServiceObserver) {}
            override fun unregisterObserverAsync(observer: DemoServiceObserver) {}
        }
        // The trailing () calls the use case through its invoke operator.
        SchedulePeriodicEMonitoringPostingInBackgroundUseCase(context, demoService, pairingManager)()
        val workManager = WorkManager.getInstance(context)
        assertEquals(WorkInfo.State.ENQUEUED, postingState(workManager, WorkInfo.State.ENQUEUED))

        // Emptying the flow stands for unpairing; the posting work is then expected to reach
        // CANCELLED.
        paired.value = emptySet()
        assertEquals(WorkInfo.State.CANCELLED, postingState(workManager, WorkInfo.State.CANCELLED))
    }
}
