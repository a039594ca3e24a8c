/*
 * Hosts the environment selection screen. In onCreate it adopts the injected
 * RatingEnvironmentViewModel as its view model and connects it to navigation event processing. It
 * then renders the view model's items in a themed Compose view whose item clicks go back to the
 * view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingScreenEnvironment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingEnvironmentFragment : Hilt_RatingEnvironmentFragment<RatingEnvironmentViewModel>() {

    companion object {
        /**
         * Supplies the screen title resource for navigation.
         */
        val navigationObject = NavigationObject(nameResourceId = R.string.rating_title)
    }

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.RATING_ENVIRONMENT

    @Inject
    lateinit var ratingEnvironmentViewModel: RatingEnvironmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before processNavigationEvents and before onCreateView, since both read
        // viewModel.
        viewModel = ratingEnvironmentViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = optimaThemeComposeView(inflater, container) {
        val items = viewModel.items
        // Keyed on viewModel, so recompositions reuse the same function reference instead of
        // creating a new one.
        val onItemClicked = remember(viewModel) { viewModel::onItemClicked}

        RatingScreenEnvironment(items = items, onItemClicked = onItemClicked)
    }
}
