/*
 * Builds InsightsSettingsViewModel over DemoInsights with a fixed config and checks the toggles it
 * lists. Activity manager and analytics are null-answering proxies, and ConnectionManager wraps
 * the Robolectric app's ConnectivityManager. After idling, the state must be the settings variant
 * listing ratings and then coach, both checked.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import android.net.ConnectivityManager
import android.os.Looper
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.patientinsights.InsightsConfig
import com.galvemex.mobileapps.patientinsights.facade.impl.DemoInsights
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The insights settings list only the features the HCP set up, checked as the service reports them
@RunWith(RobolectricTestRunner::class)
class InsightsSettingsViewModelTest {

    /**
     * A proxy whose every call returns null, whatever method or arguments.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun listsTheConfiguredFeaturesChecked() {
        // The Robolectric application's own ConnectivityManager, wrapped into the app's
        // ConnectionManager below.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // showSuccessCheck is false, and success check must be missing from the list.
        val insights = DemoInsights(InsightsConfig(false, false, false, false, showSuccessCheck = false))
        val viewModel = InsightsSettingsViewModel(insights, proxy<ActivityManager>(), ConnectionManager(connectivity), proxy<AnalyticsLogger>())
        // Idling the main looper lets the view model load its state before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws if the state is not Settings after idling.
        val toggles = (viewModel.state.value as InsightsSettingsScreenState.Settings).toggleStates.value
        // Only ratings and coach appear, in that order.
        assertEquals(listOf(R.string.insights_settings_ratings_title, R.string.insights_settings_coach_title), toggles.map { it.nameStringId })
        // Both listed toggles must start checked.
        assertEquals(listOf(true, true), toggles.map { it.checked.value })
    }
}
