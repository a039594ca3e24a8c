/*
 * Inflates the insights layout through data binding, gets its view model from the resolver, and
 * lets that model take the binding before storing it and binding it back to the layout. The screen
 * also returns a fixed ManualScreenName constant, so it is identified the same way each time.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.DeveloperInsightsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InsightsFragment:FragmentBase<InsightsViewModel>(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the root to container to the fragment framework, as
        // onCreateView expects.
        val binding = DataBindingUtil.inflate<DeveloperInsightsFragmentBinding>(inflater, R.layout.developer_insights_fragment, container, false)
        val model = ViewModelResolver.resolve(InsightsViewModel::class.java)
        // The model gets the binding before it becomes viewModel and is set on the layout, so its
        // views are in place before bound expressions read it.
        model.initializeViews(binding)
        viewModel = model
        binding.viewModel = viewModel
        return binding.root
    }

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.DEV_MENU_INSIGHTS
    }
}
