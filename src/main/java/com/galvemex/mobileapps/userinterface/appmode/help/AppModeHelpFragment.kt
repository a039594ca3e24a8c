/*
 * Shows the app mode help screen. onCreate reads the "isInMoreScreen" argument, hands it to the
 * injected view model, makes that model the fragment's viewModel and subscribes to its navigation
 * events. onCreateView then inflates the data-binding layout and binds it to the same model.
 * onCreate must run first, because the binding reads viewModel, which is only assigned there.
 */
package com.galvemex.mobileapps.userinterface.appmode.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.AppModeHelpFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppModeHelpFragment : Hilt_AppModeHelpFragment<AppModeHelpViewModel>() {

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.help)
    }

    @Inject
    lateinit var appModeHelpViewModel: AppModeHelpViewModel

    override fun getManualScreenName() = ManualScreenName.APP_MODE_HELP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key gives null, and the == true comparison turns
        // that into false.
        appModeHelpViewModel.initViews(arguments?.getBoolean("isInMoreScreen") == true)
        viewModel = appModeHelpViewModel
        processNavigationEvents(viewModel)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        val binding = DataBindingUtil.inflate<AppModeHelpFragmentBinding>(
            inflater,
            R.layout.app_mode_help_fragment,
            container,
            false
        ).apply { viewModel = this@AppModeHelpFragment.viewModel }
        return binding.root
    }
}
