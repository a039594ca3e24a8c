/*
 * Fragment for the insights activation screen. Hilt injects the view model, onCreate hands it to
 * the base class's viewModel property, and onCreateView inflates the data-binding layout. The same
 * instance is bound there so layout expressions can reach its texts and click handlers.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.databinding.InsightsActivationFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class InsightsActivationFragment : Hilt_InsightsActivationFragment<InsightsActivationViewModel>() {
    @Inject
    lateinit var insightsActivationViewModel: InsightsActivationViewModel

    override fun getManualScreenName() = ManualScreenName.MY_INSIGHTS_ACTIVATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt injects fields during onAttach, so the injected instance is ready here and the base
        // class can use it from this point on.
        viewModel = insightsActivationViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = InsightsActivationFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = insightsActivationViewModel
        return binding.root
    }
}
