/*
 * Creates the onboarding screen's view. It inflates the data-binding layout, resolves an
 * OnboardingViewModel, gives it this fragment's childFragmentManager and marks its views as
 * initialized, then binds it to the layout. Both setup calls must happen here, since
 * OnboardingViewModel.start() throws if either is missing.
 */
package com.galvemex.mobileapps.userinterface.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.OnboardingFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment<OnboardingViewModel>()
{
    override fun getManualScreenName() = ManualScreenName.ONBOARDING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<OnboardingFragmentBinding>(inflater, R.layout.onboarding_fragment, container, false)
        viewModel = ViewModelResolver.resolve(OnboardingViewModel::class.java)
        // Passes the child fragment manager, not the parent's. start() throws if this call is
        // skipped or stores null.
        viewModel.initializeFragmentManager(childFragmentManager)
        viewModel.initializeViews()
        binding.viewModel = viewModel

        return binding.root
    }
}
