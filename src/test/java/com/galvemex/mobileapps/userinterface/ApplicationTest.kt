/*
 * Starts the app's own Application under Robolectric with ShadowHostedApplication, which creates
 * the manifest's content providers before onCreate. It checks that the SDK singleton and
 * WorkManager exist after start-up, and that Firebase performance collection is off while no
 * consent has been stored.
 */
package com.galvemex.mobileapps.userinterface

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.galvemex.mobilesdk.GalvemexMobile
import com.google.firebase.perf.FirebasePerformance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's own Application boots the container, the SDK and WorkManager's configuration
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class ApplicationTest {

    @Test
    fun bootsTheCoreAndKeepsPerformanceMonitoringOffWhileConsentIsUnknown() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        assertNotNull(GalvemexMobile.shared)
        assertNotNull(WorkManager.getInstance(application))
        assertFalse(FirebasePerformance.getInstance().isPerformanceCollectionEnabled)
    }
}
