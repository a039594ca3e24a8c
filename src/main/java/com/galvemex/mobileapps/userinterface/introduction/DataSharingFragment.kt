/*
 * Creates the view for the introduction flow's data-sharing screen. It inflates the data-binding
 * layout, resolves a DataSharingViewModel from ViewModelResolver and binds it as the layout's
 * viewModel variable. initializeViews is called before the view is returned, because
 * DataSharingViewModel.start() throws if it has not been.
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
import com.galvemex.mobileapps.userinterface.databinding.DatasharingFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DataSharingFragment : Hilt_DataSharingFragment<DataSharingViewModel>()
{
    override fun getManualScreenName() = ManualScreenName.DATA_SHARING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DatasharingFragmentBinding>(
            inflater, R.layout.datasharing_fragment, container, false
        )

        // The resolved instance is stored in the inherited viewModel property and is then also
        // handed to the binding.
        viewModel = ViewModelResolver.resolve(DataSharingViewModel::class.java)

        binding.viewModel = viewModel

        // Must happen before the view model's start(), which throws a RuntimeException while its
        // views flag is unset.
        viewModel.initializeViews()
        return binding.root
    }
}
