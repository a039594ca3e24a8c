/*
 * Runs the insights activation workflow when the user asks for it. After a successful activation,
 * it may start the notification permission workflow and then leaves this screen for insights
 * settings. The workflow result goes to handleInsightsActivationResult along with navigate and a
 * success callback.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager
import javax.inject.Inject

internal class InsightsNotActivatedViewModel @Inject constructor(
    private val insightsActivationWorkflowManager: InsightsActivationWorkflowManager,
    private val notificationPermissionWorkflowManager: NotificationPermissionWorkflowManager
) : NavigationViewModelBase(),
    BluetoothConnectRequestProvider {

    /**
     * The argument is true, false or null, and only an explicit false leads to a permission
     * request. For example, null from older devices skips it.
     */
    fun onClickActivateInsights(notificationPermissionGranted: Boolean?) {
        insightsActivationWorkflowManager.startStandalone { result ->
            handleInsightsActivationResult(
                activationError = result,
                navigate = this::navigate,
                onSuccess = {
                    // Ask for the notification permission only if it was explicitly denied
                    if (notificationPermissionGranted == false) {
                        // No callback is passed, so nothing here waits for the permission workflow
                        // before settings are opened.
                        notificationPermissionWorkflowManager.startStandalone()
                    }
                    openInsightsSettings()
                }
            )
        }
    }

    private fun openInsightsSettings() {
        // GoBack is emitted before navigating, so this screen is left first and insights settings
        // take its place.
        emitEvent(NavigationEvent.GoBack)
        navigate(R.id.navigation_insights_settings)
    }

    override fun registerObservers() = Unit

    override fun unregisterObservers() = Unit
}
