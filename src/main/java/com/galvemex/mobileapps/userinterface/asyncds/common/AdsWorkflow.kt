/*
 * Routes the user into a message after an apply action, picking destinations by whether the
 * insights feature is enabled. It does not emit events itself; it calls the emitEvent callback
 * that the caller supplies.
 */
package com.galvemex.mobileapps.userinterface.asyncds.common

import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsWorkflow @Inject constructor(
    private val insights: Insights,
    private val activityManager: ActivityManager,
) {

    fun start(emitEvent: (NavigationEvent) -> Unit, messageAdsAvailable: Boolean) {
        // The state is read once, so a change later in this call does not alter the route.
        val isInsightsEnabled = insights.insightsState.value == Insights.FeatureState.Enabled

        // When insights are enabled, the pop to hearing aids is emitted before the navigate below.
        // When they are disabled, nothing is popped and the flow goes straight to the insights
        // destination.
        if (isInsightsEnabled) {
            emitEvent(
                NavigationEvent.PopBackStack(R.id.navigation_hearing_aids)
            )
        }

        // The tab switch only happens if the current activity is a NavigationActivity; otherwise
        // it is skipped without error.
        if (messageAdsAvailable) {
            (activityManager.currentActivity as? NavigationActivity)?.selectTab(R.id.mobile_navigation_devices)
        }

        emitEvent(
            NavigationEvent.Navigate(
                if (isInsightsEnabled) R.id.navigation_message_center_compose else R.id.navigation_hearing_aids_insights
            )
        )
    }
}
