/*
 * A Hilt-injected fragment that hosts the demo mode screen inside a themed compose view. In
 * onCreateView it resolves its DemoModeViewModel and hands the screen the view model's two flows
 * and its click handler.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.demomode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DemoModeFragment : Hilt_DemoModeFragment<DemoModeViewModel>() {

    companion object {
        /**
         * Hidden from the main menu, with the toolbar shown.
         */
        val navigationObject =
            NavigationObject(bottomMenuVisibility = false, nameResourceId = R.string.appsettings_demomode)
    }

    /**
     * Gives analytics a fixed screen name for this fragment.
     */
    override fun getManualScreenName() = ManualScreenName.DEMO_MODE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model must be assigned before the compose view is built, because the content
        // lambda reads it.
        viewModel = ViewModelResolver.resolve(DemoModeViewModel::class.java)
        return optimaThemeComposeView(inflater, container) {
            // The method reference is bound to the view model resolved just above, so switch
            // clicks reach that instance.
            DemoModeScreen(
                viewModel.checkedDemoMode,
                viewModel.canExecuteSetDemoIsEnabled,
                viewModel::onDemoModeSwitchClicked
            )
        }
    }
}
