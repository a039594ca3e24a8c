/*
 * Carries out each screen navigation request against whatever activity the injected
 * ActivityManager reports as current, as one shared instance.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.TutorialDialogFragment
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenNavigationService @Inject constructor(
    private val activityManager: ActivityManager,
) : ScreenNavigationServiceBase() {
    override fun onHomeNavigation() = activityManager.startActivity(NavigationActivity::class.java)

    override fun onRatingNavigation() {
        // no-op
    }

    override fun onUsageNavigation() {
        // The safe cast makes this a no-op when the current activity is not a NavigationActivity.
        val currentActivity = activityManager.currentActivity as? NavigationActivity
        currentActivity?.selectTab(R.id.navigation_lifestyle)
    }

    override fun onTipsNavigation() {
        // This cast throws if the current activity is null or not a FragmentActivity, since the
        // tutorial dialog needs its fragment manager.
        val currentActivity = activityManager.currentActivity as FragmentActivity
        TutorialDialogFragment().show(
            currentActivity.supportFragmentManager, "TutorialDialogFragment"
        )
    }

    override fun onUnknownNavigation() = activityManager.startActivity(NavigationActivity::class.java)
}
