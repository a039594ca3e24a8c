/*
 * Shows the app mode selection screen, bound through data binding to an injected AppModeViewModel.
 * onCreate reads the isInMoreScreen argument, configures the view model, assigns it as the
 * fragment's viewModel and starts handling its navigation events. onCreateView then binds that
 * same viewModel to the inflated layout, so it relies on onCreate having run first.
 */
package com.galvemex.mobileapps.userinterface.appmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.SelectAppModeFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppModeFragment : Hilt_AppModeFragment<AppModeViewModel>() {
    @Inject
    lateinit var appModeViewModel: AppModeViewModel

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.APP_MODE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument bundle or key gives false, which selects the onboarding variant of
        // the screen.
        val isInMoreScreen = arguments?.getBoolean(isInMoreScreen) ?: false
        appModeViewModel.initViews(isInMoreScreen)

        viewModel = appModeViewModel

        // Started only after viewModel is assigned, because the events are read from that
        // property.
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<SelectAppModeFragmentBinding>(inflater, R.layout.select_app_mode_fragment, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    companion object {
        const val isInMoreScreen = "isInMoreScreen"
    }
}
