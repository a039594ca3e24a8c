/*
 * Hosts the connection-management onboarding screen in a Compose view inside a Hilt fragment. Hilt
 * injects the view model, onCreate passes it to the base class with setViewModel, and onCreateView
 * reads it back with getViewModel to wire the button. Because onCreate runs before onCreateView in
 * the fragment lifecycle, the view model is set before the composable asks for it.
 */
package com.galvemex.mobileapps.userinterface.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConnectionManagementOnboardingFragment :
    Hilt_ConnectionManagementOnboardingFragment<ConnectionManagementOnboardingViewModel>() {

    @Inject
    lateinit var connectionManagementOnboardingViewModel: ConnectionManagementOnboardingViewModel

    /**
     * Returns a fixed analytics screen name for this onboarding page.
     */
    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.ONBOARDING_CONNECTION_MANAGEMENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt has already injected the field by this point, so it can be handed to the base
        // class.
        setViewModel(connectionManagementOnboardingViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView =
        optimaThemeComposeView(inflater, container) {
            val viewModel = getViewModel()
            ConnectionManagementOnboardingScreen(
                onClickContinue = viewModel::onClickContinue
            )
        }
}
