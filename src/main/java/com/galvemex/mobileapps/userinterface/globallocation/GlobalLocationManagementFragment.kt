/*
 * Hosts the location-disabled screen in a fragment. Hilt injects the view model, onCreate hands it
 * to the inherited viewModel property, and onCreateView builds a themed ComposeView whose two
 * buttons call that view model's click handlers.
 */
package com.galvemex.mobileapps.userinterface.globallocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class GlobalLocationManagementFragment :
    Hilt_GlobalLocationManagementFragment<GlobalLocationManagementViewModel>() {

    @Inject
    lateinit var globalLocationManagementViewModel: GlobalLocationManagementViewModel

    /**
     * Gives this screen the fixed analytics name ONBOARDING_GLOBAL_LOCATION.
     */
    override fun getManualScreenName(): ManualScreenName = ManualScreenName.ONBOARDING_GLOBAL_LOCATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the bound references
        // viewModel::onClickGoToSettings and viewModel::onClickLater are taken from the injected
        // instance.
        viewModel = globalLocationManagementViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            GlobalLocationManagementScreen(
                onClickGoToSettings = viewModel::onClickGoToSettings,
                onClickLater = viewModel::onClickLater,
            )
        }
    }
}
