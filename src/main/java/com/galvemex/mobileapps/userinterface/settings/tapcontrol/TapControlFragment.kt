/*
 * Hosts the tap control settings screen. In onCreate the injected view model becomes the
 * fragment's view model, and its navigation events are then handled. The view renders
 * TapControlScreen inside the app theme from that view model's state flow.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TapControlFragment : Hilt_TapControlFragment<TapControlViewModel>() {

    companion object {
        val navigationObject: NavigationObject = NavigationObject(
            nameResourceId = R.string.tapcontrol_menu_label,
        )
    }

    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.DOUBLE_TAP_CONTROL

    @Inject
    lateinit var tapControlViewModel: TapControlViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before processNavigationEvents and before the view is built, because both
        // read viewModel, which this call sets.
        setViewModel(tapControlViewModel)
        processNavigationEvents(this,viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            TapControlScreen(
                viewModel.state.collectAsStateWithLifecycle().value
            )
        }
    }
}
