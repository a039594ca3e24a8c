package com.galvemex.mobileapps.userinterface.emonitoring

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class EMonitoringFromStartTest {

    // EMonitoring posting is switched off (IsEMonitoringFeatureEnabledUseCase), so with a device paired the
    // app schedules no posting, neither at start nor in the background, while its other background work is scheduled
    @Test
    fun noPostingIsScheduledWhileTheFeatureIsOff() {
        val app = RuntimeEnvironment.getApplication()
        completeOnboarding(app)
        val shell = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        idle()
        shell.pause().stop()
        idle(3000)

        val workManager = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("upload_logs").get().single().state)
        assertEquals(emptyList<WorkInfo>(), workManager.getWorkInfosByTag("EMonitoringPostingWorker").get())
    }
}
