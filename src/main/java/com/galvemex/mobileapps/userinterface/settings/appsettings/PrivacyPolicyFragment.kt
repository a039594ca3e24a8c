/*
 * Shows the privacy policy screen. It inflates the layout and resolves its view model through
 * ViewModelResolver. It then calls initializeViews, which the view model checks when it starts.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AppsettingsPrivacypolicyFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject

class PrivacyPolicyFragment : FragmentBase<PrivacyPolicyViewModel>() {
    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.appsettings_privacypolicy)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AppsettingsPrivacypolicyFragmentBinding>(
                inflater, R.layout.appsettings_privacypolicy_fragment, container, false)
        // The view model is not set on the binding here. The page content comes from the view
        // model's resume instead.
        setViewModel(ViewModelResolver.resolve(PrivacyPolicyViewModel::class.java))
        // Must run before the view model's start, or start throws a RuntimeException.
        viewModel.initializeViews()
        return binding.root
    }
}
