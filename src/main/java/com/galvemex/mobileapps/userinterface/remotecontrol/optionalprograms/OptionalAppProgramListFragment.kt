/*
 * Hilt-injected fragment that shows the optional program list as a Compose screen. onCreate puts
 * the injected view model into the base class's viewModel field and starts handling its navigation
 * events. onCreateView must come after onCreate because it reads that field. The Compose view
 * collects connectionAwareState while the lifecycle allows it. ConnectionAwareScreen unwraps it
 * into the list state for OptionalPrograms, whose click callbacks go back to the view model. The
 * same optionalAppPreviewState object serves as both the modal and the advanced settings
 * configuration.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OptionalAppProgramListFragment : Hilt_OptionalAppProgramListFragment<OptionalAppProgramListViewModel>() {

    companion object {
        /**
         * Gives the navigation layer this screen's title resource.
         */
        val navigationObject = NavigationObject(
            nameResourceId = R.string.optional_app_program_list_title
        )
    }

    @Inject
    lateinit var optionalAppProgramListViewModel: OptionalAppProgramListViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.OPTIONAL_APP_PROGRAMS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The assignment has to come before processNavigationEvents, which takes the view model as
        // its source of events.
        viewModel = optionalAppProgramListViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return optimaThemeComposeView(inflater, container) {
            // Collection stops while the fragment's lifecycle is below its active state, and a new
            // value recomposes the screen.
            val state by viewModel.connectionAwareState.collectAsStateWithLifecycle()

            ConnectionAwareScreen(state) { optionalAppProgramListState ->
                OptionalPrograms(
                    state = optionalAppProgramListState,
                    onQuickAddRemoveProfileClicked = viewModel::onQuickAddRemoveProfileClicked,
                    onProfilePreviewClicked = viewModel::onProfilePreviewClicked,
                    modalConfiguration = viewModel.optionalAppPreviewState,
                    advancedSettingsConfiguration = viewModel.optionalAppPreviewState
                )
            }
        }
    }
}
