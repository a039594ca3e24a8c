package com.galvemex.mobileapps.userinterface.onboardingworkflow

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.galvemex.mobileapps.platformabstraction.LogLevel.DEBUGGING
import com.galvemex.mobileapps.platformabstraction.LogLevel.ERROR
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen.*
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import java.util.concurrent.TimeUnit

/**
 * Drives the workflow screens. It remembers whether the onboarding activity has been started, so
 * that later screens are navigated inside it rather than starting a new one.
 */
class ScreenController(
    private val activityManager: ActivityManager,
    private val platformLogger: PlatformLogger
) : WorkflowScreenControllable{

    private var navController: NavController? = null
    /**
     * Set when the start lambda is built, not when it runs. Cleared by the main-navigation lambda,
     * by finishStandaloneWorkflow, and by the recovery check in showScreen.
     */
    private var isOnboardingActivityStarted = false

    override fun showScreen(
        screen: WorkflowScreen,
        delay: Int,
        navigationDirection: NavigationDirection,
        fromScratch: Boolean
    ) {
        platformLogger.log(
            DEBUGGING, "ScreenController::showScreen(screen = ${screen.name}, delay = $delay," +
                    "navigationDirection = ${navigationDirection.name}, isOnboardingActivityStarted=$isOnboardingActivityStarted)"
        )
        
        val currentActivity = activityManager.getCurrentActivity()
        // The flag says onboarding is running, but another activity is in front. Clearing the flag
        // makes the branch below start a fresh onboarding activity instead of looking for the
        // onboarding nav host in the wrong activity.
        if (isOnboardingActivityStarted && currentActivity !is OnboardingNavigationActivity) {
            isOnboardingActivityStarted = false
            platformLogger.log(
                ERROR,
                "ScreenController:: Unexpected currentActivity. Expected: OnboardingNavigationActivity, " +
                        "found: $currentActivity \n Will" + "attempt to recover."
            )

        }
        
        // Main navigation is checked first, so REMOTE_CONTROL_SCREEN never goes through the
        // onboarding branches. Each branch only builds a lambda; the navigation itself runs below.
        val navigation = when {
            isMainNavigationActivity(screen) -> getMainNavigationActivity(fromScratch)
            !isOnboardingActivityStarted -> getInitialOnboardingNavigationActivity(screen)
            else -> navigateToScreen(screen)
        }

        // The delay is in seconds. A delay of 3 posts the lambda to the main looper after 3000 ms.
        // Any state read while building the lambda is taken now, not when it runs.
        if (delay == 0) {
            navigation()
        } else {
            Handler(Looper.getMainLooper())
                .postDelayed({ navigation() }, TimeUnit.SECONDS.toMillis(delay.toLong()))
        }
    }

    override fun navigateBack() {
        // Finishes the activity when nothing could be popped, or when no NavController has been
        // resolved yet because no in-activity navigation has happened.
        if (navController?.popBackStack() != true) {
            activityManager.getCurrentActivity().finish()
        }
    }

    override fun finishStandaloneWorkflow() {
        isOnboardingActivityStarted = false
        activityManager.getCurrentActivity().finish()
    }

    /**
     * Creates a lambda function that performs the navigation to the provided screen.
     *
     * The lamba should be executed on the UI thread.
     *
     * @return The lambda function to be executed to perform navigation and display the screen.
     */
    private fun navigateToScreen(screen: WorkflowScreen): () -> Unit {
        val currentActivity = activityManager.getCurrentActivity()
        platformLogger.log(DEBUGGING, "ScreenController: navigateToScreen($screen) currentActivity: $currentActivity")

        val screenNavigationId = getScreenNavigationId(screen)

        // Resolved now, against the activity that is current at call time. It is kept so that
        // navigateBack can pop the same back stack.
        navController = currentActivity.findNavController(R.id.onboarding_nav_host_fragment)
        platformLogger.log(DEBUGGING, "navigating to $screenNavigationId")

        return { navController?.navigate(screenNavigationId) }
    }
    
    /**
     * Returns true if the provided workflow screen is a screen of the main navigation.
     * @param screen The workflow screen to check.
     */
    private fun isMainNavigationActivity(screen: WorkflowScreen) =
        screen == WorkflowScreen.REMOTE_CONTROL_SCREEN

    /**
     * Closes the current activity and starts the main navigation.
     *
     * The lambda should be executed on the UI thread.
     *
     * @param fromScratch Passed on to the intent that starts the main navigation.
     * @return The lambda to be executed on the UI thread.
     */
    private fun getMainNavigationActivity(fromScratch: Boolean): () -> Unit {
        // The intent is started from the activity captured here. The activity that is finished is
        // whichever one is current when the lambda runs, which can differ after a delay.
        val currentActivity = activityManager.getCurrentActivity()
        return {
            activityManager.getCurrentActivity().finish()
            currentActivity.startActivity(NavigationActivity.getIntent(currentActivity.applicationContext, fromScratch))
            isOnboardingActivityStarted = false
        }
    }

    /**
     * Creates a lambda function that performs starting of the onboarding navigation to the provided screen.
     *
     * The lamba should be executed on the UI thread.
     *
     * @return The lambda function to be executed on the UI thread.
     */
    private fun getInitialOnboardingNavigationActivity(screen: WorkflowScreen) : () -> Unit {

        val screenNavigationId = getScreenNavigationId(screen)
        val intent = Intent(activityManager.getCurrentActivity().applicationContext, OnboardingNavigationActivity::class.java)

        // The destination is passed as the Int navigation id of the first onboarding screen.
        intent.putExtra("startDestination", screenNavigationId)

        platformLogger.log(DEBUGGING, "ScreenController:getInitialOnboardingNavigationActivity(" +
                "$screen) Setting isOnboardingActivityStarted to true")
        // Set before the lambda runs. A showScreen call that arrives during the delay therefore
        // goes through navigateToScreen.
        isOnboardingActivityStarted = true
        navController = null

        return { activityManager.startActivity(intent) }
    }

    /**
     * Returns the navigation Id assigned to a provided workflow screen.
     *
     * @return The navigation Id assigned to the provided screen.
     */
    private fun getScreenNavigationId(screen: WorkflowScreen): Int {
        // The when is exhaustive, so a new WorkflowScreen value fails to compile until it is
        // mapped. SEARCHING and DISCOVERED_DEVICES share one destination. REMOTE_CONTROL_SCREEN is
        // routed to main navigation before any lookup here.
        return when (screen) {
            WELCOME -> R.id.navigation_onboarding_welcome
            PRIVACY_POLICY -> R.id.navigation_onboarding_privacy_policy
            LOCATION_FDA_WARNING -> R.id.navigation_onboarding_location_fda_warning
            FDA_WARNING -> R.id.navigation_onboarding_fda_warning
            DATA_SHARING -> R.id.navigation_onboarding_data_sharing
            TURN_ON_LOCATION -> R.id.navigation_onboarding_turn_on_location
            PAIRING_LOCATION_PERMISSION -> R.id.navigation_onboarding_location_permission
            LOCATION_ERROR -> R.id.navigation_onboarding_location_error
            ENABLE_BLUETOOTH_ADAPTER -> R.id.navigation_onboarding_enable_bluetooth
            PAIRING_INTRODUCTION -> R.id.navigation_onboarding_pairing_introduction
            SEARCHING,
            DISCOVERED_DEVICES -> R.id.navigation_onboarding_pairing_discovery
            PAIRING -> R.id.navigation_onboarding_pairing_connecting
            PAIRING_SUCCESSFUL -> R.id.navigation_onboarding_pairing_completed
            CONNECTION_LOST -> R.id.navigation_onboarding_pairing_error
            BLUETOOTH_STREAMING -> R.id.bluetooth_streaming_info_fragment
            BLUETOOTH_STREAMING_INSTRUCTIONS -> R.id.bluetooth_streaming_instructions_fragment
            INSIGHTS_NOT_ACTIVATED -> R.id.navigation_insights_not_activated
            INSIGHTS_WAITING_FOR_ACTIVATION -> R.id.navigation_insights_waiting_for_activation
            INSIGHTS_ACTIVATION_INTRO -> R.id.navigation_onboarding_insights_activation
            NOTIFICATION_PERMISSION_REQUEST -> R.id.navigation_onboarding_notifications
            LOCATION_PERMISSION -> R.id.navigation_onboarding_background_location_permission
            APP_MODE -> R.id.navigation_app_mode
            CONNECTION_MANAGEMENT -> R.id.navigation_connection_management_onboarding
            REMOTE_CONTROL_SCREEN -> R.id.home
            GLOBAL_LOCATION_MANAGEMENT -> R.id.navigation_global_location_management
        }
    }
}
