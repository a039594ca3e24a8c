/*
 * Hosts the data-logging developer screen. Hilt injects dataLoggingViewModel, and onCreate hands
 * it to the base class's viewModel. onCreateView then draws DataLoggingScreen with that view model
 * inside a themed Compose view, and every onResume reloads the entries.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DataLoggingFragment : Hilt_DataLoggingFragment<DataLoggingViewModel>() {

    @Inject
    lateinit var dataLoggingViewModel: DataLoggingViewModel

    override fun getManualScreenName() = ManualScreenName.DEV_MENU_DATA_LOGGING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt has filled dataLoggingViewModel by this point, and onCreateView reads viewModel
        // afterwards, so this assignment must stay in onCreate or earlier.
        viewModel = dataLoggingViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = optimaThemeComposeView(inflater, container) {
        DataLoggingScreen(viewModel = viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so entries logged while it was hidden appear.
        viewModel.reloadEntries()
    }

    companion object {
        /**
         * Names the screen with the data-logging string resource.
         */
        val navigationObject = NavigationObject(nameResourceId = R.string.developermenu_data_logging)
    }
}
