/*
 * Inflates the metrics layout with data binding, resolves a MetricsViewModel and hands it the
 * binding, then binds the model to the layout. The order matters because the model's start throws
 * unless initializeViews has already run. The screen returns a fixed ManualScreenName constant.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.MetricsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MetricsFragment:FragmentBase<MetricsViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<MetricsFragmentBinding>(inflater, R.layout.metrics_fragment, container, false)
        viewModel = ViewModelResolver.resolve(MetricsViewModel::class.java)

        // This call stores the spinner, the layouts and the recycler views from the binding in the
        // model and sets the flag that start checks.
        viewModel.initializeViews(binding)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.METRICS
    }
    
}
