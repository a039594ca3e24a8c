/*
 * Checks that a PermissionFragmentBase screen holds back observer registration until its blocking
 * permission is granted, and logs its manual screen name on each resume. ScreenViewModel counts
 * registerObservers calls, and Screen sets up its permission provider and view model before the
 * base onCreate. The test puts a recording AnalyticsLogger into the container that
 * ViewModelResolver reads, adds the screen to an activity, grants BLUETOOTH_CONNECT, then pauses
 * and resumes.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.Event
import com.galvemex.mobileapps.analytics.EventParametersBuilder
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.analytics.TrackingIdReceiver
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A screen whose view model needs a permission that blocks registration registers its observers
 * only once that permission is granted, and is logged under its manual name on every resume.
 */
@RunWith(AndroidJUnit4::class)
class PermissionFragmentBaseTest {
    /**
     * registrations counts registerObservers calls, so the test can tell whether the base class
     * registered, and how often.
     */
    class ScreenViewModel : PermissionViewModelBase() {
        var registrations = 0
        /**
         * CONNECT is the only permission use listed, so granting BLUETOOTH_CONNECT alone is enough
         * to unblock registration.
         */
        override val permissionList = mutableMapOf(PermissionUse.CONNECT to MissingPermissionAction(false, false, true))
        override fun registerObservers() { registrations++ }
        override fun unregisterObservers() = Unit
    }

    class Screen : PermissionFragmentBase<ScreenViewModel>() {
        override fun getManualScreenName() = ManualScreenName.MORE

        /**
         * Both fields are assigned before super.onCreate, so they are already set when the base
         * class's onCreate runs.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            permissionStateProvider = PermissionStateProvider(PermissionCheckHelperImpl(requireContext()))
            viewModel = ScreenViewModel()
            super.onCreate(savedInstanceState)
        }

        /**
         * A bare View is enough, since the test reads only the view model and the analytics log,
         * not the layout.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())
    }

    /**
     * Screen names in the order setCurrentScreen received them, one entry per call.
     */
    private val screens = mutableListOf<ManualScreenName?>()
    private val analytics = object : AnalyticsLogger {
        override fun getTrackingIdAsync(trackingIdReceiver: TrackingIdReceiver) = Unit
        // The only logger method that records anything; every other method does nothing or throws.
        override fun setCurrentScreen(screenObject: Any, screenName: ManualScreenName?, screenClassOverride: String?) { screens += screenName }
        override fun makeEventBuilder(): EventParametersBuilder = throw UnsupportedOperationException()
        override fun logEvent(name: Event, eventParametersBuilder: EventParametersBuilder?) = Unit
        override fun logEvent(event: DefinedAnalyticsEvent) = Unit
        override fun setUserID(userID: String?) = Unit
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun resetAnalyticsData() = Unit
        override val projectId = ""
        override val sessionUuid = ""
    }

    @Test
    fun observersWaitForTheBlockingPermission() {
        // This must run before the fragment is added, so the base class finds this recording
        // logger.
        ViewModelResolver.initialize(Container().apply { registerSingletonInstance(analytics, AnalyticsLogger::class.java) })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val screen = Screen()
        // commitNow runs the fragment up to the resumed state synchronously, so the assertion
        // below sees the first resume.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // BLUETOOTH_CONNECT is not granted yet, so the first resume registers nothing.
        assertEquals(0, screen.viewModel.registrations)

        shadowOf(controller.get().application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Pausing and then resuming makes the screen check its permission again, now that it is
        // granted.
        controller.pause().resume()

        assertEquals(1, screen.viewModel.registrations)
        // Two entries: one from the resume when the fragment was added, and one from this second
        // resume.
        assertEquals(listOf(ManualScreenName.MORE, ManualScreenName.MORE), screens)
    }
}
