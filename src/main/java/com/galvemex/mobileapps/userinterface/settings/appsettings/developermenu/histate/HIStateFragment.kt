/*
 * Inflates the HI state layout with data binding and wires it to an HIStateViewModel obtained from
 * ViewModelResolver, so the layout's expressions read and update that view model directly. The
 * screen reports a fixed manual analytics screen name.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.HistateFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HIStateFragment : Hilt_HIStateFragment<HIStateViewModel>() {

    override fun getManualScreenName() = ManualScreenName.HI_STATE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout.
        val binding = DataBindingUtil.inflate<HistateFragmentBinding>(
                inflater,
                R.layout.histate_fragment,
                container,
                false)

        // Set the view model in the layout and also in the fragment for later use.
        viewModel = ViewModelResolver.resolve(HIStateViewModel::class.java)
        // Assigning the binding variable lets layout expressions reach the view model's bindable
        // properties and click handlers, while the fragment keeps its own reference in the
        // inherited viewModel field.
        binding.viewModel = viewModel

        return binding.root
    }
}
