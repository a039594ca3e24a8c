/*
 * Hosts a developer-menu screen for the number of days after installation or update before a
 * rating prompt is shown, drawn as Compose content inside a themed view. onCreate hands the
 * injected view model to the base class. onCreateView then passes the view model's string value to
 * the screen and writes each edit back through its setter.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings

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
class PlayStoreRatingFragment : Hilt_PlayStoreRatingFragment<PlayStoreRatingViewModel>() {

    @Inject
    lateinit var playStoreRatingViewModel: PlayStoreRatingViewModel

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.DEV_MENU_RATING
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here because onCreate always runs before onCreateView, so the view
        // model is set before the composable below reads it.
        setViewModel(playStoreRatingViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return optimaThemeComposeView(inflater, container) {
            // Each change goes to the view model's setter, which may reject it, so the typed text
            // is not always stored.
            DeveloperPlayStoreRatingScreen(
                daysFromInstallationOrUpdateToShowRating = viewModel.daysFromInstallationOrUpdateToShowRating,
                onDaysFromInstallationOrUpdateToShowRatingChanged = {
                    viewModel.daysFromInstallationOrUpdateToShowRating = it
                }
            )
        }
    }

    companion object {
        val navigationObject = NavigationObject(
            nameResourceId = R.string.developermenu_play_store_rating,
        )
    }
}
