/*
 * Shows the current-situation rating step as a Compose screen inside a Hilt fragment. The injected
 * view model is handed to the base class in onCreate, before navigation events are wired to this
 * fragment, and the screen's yes-or-no option callback goes straight to that view model, which
 * records the answer and emits the navigation event.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingCurrentSituationScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingCurrentSituationFragment : Hilt_RatingCurrentSituationFragment<RatingCurrentSituationViewModel>() {
    companion object {
        val navigationObject =
            NavigationObject(
                bottomMenuVisibility = false,
                nameResourceId = R.string.rating_title,
            )
    }

    @Inject
    lateinit var ratingCurrentSituationViewModel: RatingCurrentSituationViewModel

    override fun getManualScreenName() = ManualScreenName.RATING_CURRENT_SITUATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class's viewModel is read on the next line and in onCreateView, so the injected
        // instance has to be set first.
        setViewModel(ratingCurrentSituationViewModel)
        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = optimaThemeComposeView(inflater, container) {
        // A method reference is passed, so the screen only reports a Boolean and never touches the
        // view model itself.
        RatingCurrentSituationScreen(viewModel::onOptionClicked)
    }
}
