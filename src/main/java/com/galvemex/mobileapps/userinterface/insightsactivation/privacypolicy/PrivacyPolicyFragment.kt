/*
 * Builds the view for the insights-activation privacy policy screen. It inflates the data-binding
 * layout, gets a PrivacyPolicyViewModel from ViewModelResolver, marks that view model's views as
 * initialized, and binds it to the layout. initializeViews is called here because
 * PrivacyPolicyViewModel.start() throws a RuntimeException if it has not run.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.InsightsActivationPrivacypolicyFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyPolicyFragment: Hilt_PrivacyPolicyFragment<PrivacyPolicyViewModel>() {

    override fun getManualScreenName() = ManualScreenName.INSIGHTS_ACTIVATION_PRIVACY_POLICY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the inflated root is only returned here and is not added to
        // container.
        val binding = DataBindingUtil.inflate<InsightsActivationPrivacypolicyFragmentBinding>(inflater, R.layout.insights_activation_privacypolicy_fragment, container, false)
        viewModel = ViewModelResolver.resolve(PrivacyPolicyViewModel::class.java).apply {
            initializeViews()
        }
        // Assigning the binding's viewModel variable lets the layout's data-binding expressions
        // call into this view model.
        binding.viewModel = viewModel

        return binding.root
    }
}
