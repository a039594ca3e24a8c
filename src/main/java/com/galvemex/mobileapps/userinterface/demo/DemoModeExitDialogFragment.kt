/*
 * Shows the demo-mode exit dialog. Hilt field injection supplies the view model, and onCreateView
 * binds it to the data-bound layout. The view model is given this fragment before binding, so its
 * button handlers can dismiss the dialog.
 */
package com.galvemex.mobileapps.userinterface.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.databinding.DemomodeexitDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DemoModeExitDialogFragment : Hilt_DemoModeExitDialogFragment<DemoModeExitDialogViewModel>() {

    @Inject
    lateinit var demoModeExitDialogViewModel: DemoModeExitDialogViewModel

    override fun getIsWidthMatchParent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DemomodeexitDialogBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.demomodeexit_dialog, container, false
        )
        // The inherited viewModel is taken from the injected instance. This must run before the
        // next two lines, which both read it.
        viewModel = demoModeExitDialogViewModel
        viewModel.initializeViews(dialogFragment = this)
        binding.viewModel = viewModel
        return binding.root
    }
}
