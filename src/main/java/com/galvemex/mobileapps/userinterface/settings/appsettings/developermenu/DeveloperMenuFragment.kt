/*
 * Hosts the developer menu as a Compose screen inside a fragment. Hilt injects the view model, and
 * onCreate hands it to the base class's viewModel and hooks up its navigation events. onCreateView
 * then renders DeveloperMenuScreen from the view model's status message and item list. The
 * companion supplies the title resource used for navigation.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeveloperMenuFragment : Hilt_DeveloperMenuFragment<DeveloperMenuViewModel>() {

    @Inject
    lateinit var developerMenuViewModel: DeveloperMenuViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.DEVELOPER_MENU

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment must come before processNavigationEvents and onCreateView, since both
        // read viewModel. The injected field is already set here because Hilt injects fragments in
        // onAttach.
        viewModel = developerMenuViewModel
        this.processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        optimaThemeComposeView(inflater, container) {
            // Collection pauses while the lifecycle is below STARTED, and each new value
            // recomposes the screen.
            val statusMessage by viewModel.statusMessage.collectAsStateWithLifecycle()
            val buttons by viewModel.buttons.collectAsStateWithLifecycle()

            DeveloperMenuScreen(
                items = buttons,
                statusMessage = statusMessage,
            )
        }

    companion object {
        val navigationObject =
            NavigationObject(
                nameResourceId = R.string.developermenu_title,
            )
    }
}
