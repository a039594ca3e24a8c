/*
 * Shows the appearance settings screen with Jetpack Compose. onCreate checks once whether the
 * phone uses a light theme and passes that result as a fixed argument when it resolves
 * AppearanceViewModel. onCreateView then returns a themed ComposeView that renders
 * AppearanceScreen from the view model's state, including the app-theme flow and app mode. Method
 * references act as the screen's callbacks. The view model must be set in onCreate, because the
 * view-building code reads it.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.common.utility.isPhoneThemeLight
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppearanceFragment : Hilt_AppearanceFragment<AppearanceViewModel>() {

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.APPEARANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The phone theme is read only here, so the view model keeps the value from the moment the
        // fragment was created.
        val phoneTheme = if (requireContext().isPhoneThemeLight()) {
            AppearanceViewModel.PhoneTheme.Light
        } else {
            AppearanceViewModel.PhoneTheme.Dark
        }
        viewModel = ViewModelResolver.resolve(AppearanceViewModel::class.java, phoneTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = optimaThemeComposeView(inflater, container) {
        // The screen calls these bound references, so user choices go straight to the view model.
        // getAppThemeFlow() is called each time this content lambda runs.
        with(viewModel) {
            AppearanceScreen(
                pictureAppearance,
                ::changeAppearance,
                getAppThemeFlow(),
                ::selectAutomaticTheme,
                ::selectDarkTheme,
                appMode
            )
        }
    }

    companion object {
        val navigationObject = NavigationObject(
            nameResourceId = R.string.appsettings_appearance
        )
    }
}
