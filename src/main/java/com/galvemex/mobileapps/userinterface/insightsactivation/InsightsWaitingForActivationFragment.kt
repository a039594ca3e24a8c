/*
 * Shows a static screen while insights wait for activation, and reports it under its own analytics
 * screen name. Its view model is the shared empty one, looked up by class in onCreate, so there
 * are no observers, events or navigation to process.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.insightsactivation.components.InsightsWaitingForActivationScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class InsightsWaitingForActivationFragment : FragmentBase<InsightsEmptyViewModel>() {
    override fun getManualScreenName() = ManualScreenName.INSIGHTS_WAITING_FOR_ACTIVATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelResolver.resolve(InsightsEmptyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            // The screen takes no arguments or callbacks, so nothing from the view model reaches
            // it.
            InsightsWaitingForActivationScreen()
        }
    }
}
