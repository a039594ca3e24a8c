/*
 * Shows the screen that offers to activate Insights. It uses one injected view model for two jobs.
 * In onCreate, the injected instance is handed to the base class and its navigation events are
 * processed before any view exists. In onCreateView, the same instance is bound to the inflated
 * layout so that button clicks reach it.
 */
package com.galvemex.mobileapps.userinterface.asyncds.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.AdsInsightsNotEnabledFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment shown when Insights is not enabled, offering to activate it.
 */
@AndroidEntryPoint
class AdsInsightsNotEnabledFragment : Hilt_AdsInsightsNotEnabledFragment<AdsInsightsNotEnabledViewModel>() {

    @Inject
    lateinit var adsInsightsNotEnabledViewModel: AdsInsightsNotEnabledViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class property is set before the next line, which passes that property on, so
        // navigation events are processed for the injected instance.
        viewModel = adsInsightsNotEnabledViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        val binding = AdsInsightsNotEnabledFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = adsInsightsNotEnabledViewModel
        return binding.root
    }

    companion object {
        /**
         * Describes this screen for navigation, with its name taken from a string resource.
         */
        val navigationObject = NavigationObject(nameResourceId = R.string.ads_messagecenter_title)
    }

    override fun getManualScreenName() = ManualScreenName.ADS_INSIGHTS_NOT_ACTIVATED
}
