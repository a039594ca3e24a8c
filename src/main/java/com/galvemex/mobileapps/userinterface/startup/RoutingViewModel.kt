/*
 * Decides where the app goes once the splash screen finishes. If the launch intent carries a
 * notification, the navigation screen opens for it; otherwise onboarding starts.
 */
package com.galvemex.mobileapps.userinterface.startup

import android.content.Intent
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.notification.Notification
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import javax.inject.Inject

class RoutingViewModel @Inject constructor(
    private val onboardingWorkflowManagerBase: OnboardingWorkflowManagerBase,
    private val activityManager: ActivityManager,
) : ViewModelBase() {

    fun onSplashScreenAnimationFinished(intent: Intent) {
        // A null result means the intent holds no notification, which sends control to the
        // onboarding branch.
        val notification = Notification.fromLaunchIntent(intent)
        if (notification != null) {
            // The intent is built from the application context of whatever activity the manager
            // reports as current.
            val applicationContext = activityManager.currentActivity.applicationContext
            activityManager.startActivity(
                NavigationActivity.getIntentForOpenedNotification(applicationContext, notification)
            )
        } else {
            onboardingWorkflowManagerBase.startOnboarding()
        }
    }
}
