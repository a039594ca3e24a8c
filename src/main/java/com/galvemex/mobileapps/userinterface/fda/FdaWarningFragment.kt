/*
 * Shows the FDA warning screen and passes its launch options to the view model. The options come
 * from the fragment arguments when there are any, and otherwise from the hosting activity's intent
 * extras. They are read in onViewCreated, after onCreate has attached the injected
 * FdaWarningViewModel and its navigation events.
 */
package com.galvemex.mobileapps.userinterface.fda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.FdaWarningFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment used to acknowledge the FDA warning message.
 */

@AndroidEntryPoint
class FdaWarningFragment: Hilt_FdaWarningFragment<FdaWarningViewModel>()
{
    @Inject lateinit var fdaWarningViewModel : FdaWarningViewModel

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.FDA_WARNING
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Must run before processNavigationEvents and onCreateView, which both read viewModel.
        viewModel = fdaWarningViewModel
        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FdaWarningFragmentBinding>(inflater,
            R.layout.fda_warning_fragment, container, false)
        // The layout binds to the same view model, so its bindable flags and acknowledgement state
        // update the view.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With arguments, Bundle.getBoolean gives false for a missing key, so this is true only
        // when the key is set to true. Without arguments, the intent extra defaults to true.
        val navigateToNextFragment =
            if (arguments != null) arguments?.getBoolean(FdaWarningConstants.navigateToNextFragmentKey) != false
            else requireActivity().intent.getBooleanExtra(FdaWarningConstants.navigateToNextFragmentKey, true)
        // Follows the same rule as above: with arguments a missing key means hidden, and with no
        // arguments the intent extra defaults to shown.
        val displayUserControls = if (arguments != null) {
            arguments?.getBoolean(FdaWarningConstants.displayUserControlsKey) == true
        } else {
            requireActivity().intent.getBooleanExtra(FdaWarningConstants.displayUserControlsKey, true)
        }
        // Arguments that lack the key give true. Null arguments make the safe call null, and null
        // == true is false, so the title is hidden.
        val displayViewTitle = arguments?.getBoolean(FdaWarningConstants.displayViewTitle, true) == true

        // When not moving forward, Continue is switched to return to the previous workflow.
        if (!navigateToNextFragment) setupBackNavigation()

        setupUserControls(displayUserControls)
        setupViewTitle(displayViewTitle)
    }

    private fun setupBackNavigation() {
        viewModel.navigateBackOnProceed = true
    }

    private fun setupUserControls(isDisplayed: Boolean) {
        viewModel.displayUserControls = isDisplayed
    }

    private fun setupViewTitle(isDisplayed: Boolean) {
        viewModel.displayViewTitle = isDisplayed
    }

    companion object
    {
        val navigationObject = NavigationObject(
            false,
            false,
            false,
            false,
            R.string.fda_page_title
        )
    }

}
