/*
 * Backs the Insights not-enabled screen. The activate button starts a standalone Insights
 * activation workflow. Its result goes to handleInsightsActivationResult with two callbacks: one
 * forwards a navigation event, and the other starts the ads workflow. No observers are needed, so
 * both observer hooks are empty.
 */
package com.galvemex.mobileapps.userinterface.asyncds.insights

import android.view.View
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.insightsactivation.handleInsightsActivationResult
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager
import javax.inject.Inject

class AdsInsightsNotEnabledViewModel @Inject constructor(
    private val adsWorkflow: AdsWorkflow,
    private val insightsActivationWorkflowManager: InsightsActivationWorkflowManager,
    private val platformLogger: PlatformLogger
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {
    override fun start() {
        super.start()
        platformLogger.log(LogLevel.DEBUGGING, "AdsInsightsNotEnabledViewModel::start()")
    }

    /**
     * Takes a View so the layout's data binding can use this method as a click handler.
     */
    fun onActivateButtonClicked(view: View) {
        insightsActivationWorkflowManager.startStandalone {
            handleInsightsActivationResult(it,
                { event ->
                    navigate(event)
                },
                {
                    // Passing emitEvent means the ads workflow's events are sent out through this
                    // view model.
                    adsWorkflow.start(this::emitEvent, false)
                }

            )
        }
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}
}
