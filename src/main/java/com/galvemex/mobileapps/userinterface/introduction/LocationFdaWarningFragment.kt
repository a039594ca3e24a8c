/*
 * Creates the view for the introduction flow's location warning screen. It inflates the
 * data-binding layout, resolves a LocationFdaWarningViewModel and binds it as the layout's
 * viewModel variable. The apply block calls initializeViews right after resolving, because the
 * view model's start() throws a RuntimeException if that flag was never set.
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
import com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationFdaWarningFragment : Hilt_LocationFdaWarningFragment<LocationFdaWarningViewModel>()
{
    override fun getManualScreenName() = ManualScreenName.LOCATION_FDA_WARNING

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LocationFdaWarningFragmentBinding>(inflater,
            R.layout.location_fda_warning_fragment, container, false)

        // apply returns the resolved view model itself, so viewModel holds the same instance whose
        // flag was just set.
        viewModel = ViewModelResolver.resolve(LocationFdaWarningViewModel::class.java)
            .apply {
                initializeViews()
            }

        binding.viewModel = viewModel
        return binding.root
    }
}
