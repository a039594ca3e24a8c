/*
 * Creates the view for the introduction flow's privacy policy screen, which is separate from the
 * insights-activation class of the same name. It inflates the data-binding layout, resolves this
 * package's PrivacyPolicyViewModel from ViewModelResolver, binds it to the layout, and then calls
 * initializeViews.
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
import com.galvemex.mobileapps.userinterface.databinding.IntroductionPrivacypolicyFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyPolicyFragment : Hilt_PrivacyPolicyFragment<PrivacyPolicyViewModel>()
{
    override fun getManualScreenName() = ManualScreenName.PRIVACY_POLICY

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<IntroductionPrivacypolicyFragmentBinding>(inflater,
            R.layout.introduction_privacypolicy_fragment, container, false
        )

        // The unqualified name refers to the PrivacyPolicyViewModel in this package, not the
        // insights-activation one.
        viewModel = ViewModelResolver.resolve(PrivacyPolicyViewModel::class.java)
        binding.viewModel = viewModel
        // Called after the binding is assigned, whereas the insights-activation fragment calls it
        // before binding.
        viewModel.initializeViews()

        return binding.root
    }
}
