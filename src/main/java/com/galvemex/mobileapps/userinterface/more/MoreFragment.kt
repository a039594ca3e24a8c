/*
 * Hosts the More screen as a Compose view. In onCreate the injected view model is passed to the
 * base class, then its navigation and open-URL events are subscribed. onCreateView renders
 * MoreScreen from the view model's button categories.
 */
package com.galvemex.mobileapps.userinterface.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.more.component.MoreScreen
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment<MoreViewModel>() {
    @Inject
    lateinit var moreViewModel: MoreViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.MORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before processNavigationEvents, which reads the base-class viewModel that
        // this call sets.
        setViewModel(moreViewModel)
        processNavigationEvents(viewModel)
        with(moreViewModel) { processOpenUrlEvents() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return optimaThemeComposeView(inflater, container) {
            // collectAsStateWithLifecycle recomposes MoreScreen on each new category list and
            // stops collecting while the lifecycle is below STARTED.
            MoreScreen(viewModel.buttonCategories.collectAsStateWithLifecycle().value)
        }
    }
}
