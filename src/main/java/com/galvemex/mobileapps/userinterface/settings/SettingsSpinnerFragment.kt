/*
 * Shows the settings spinner layout in a dialog with a see-through window background, and resolves
 * its view model each time the view is created.
 */
package com.galvemex.mobileapps.userinterface.settings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.SettingsSpinnerFragmentBinding

/**
 * A full-screen busy spinner shown while the settings run a longer step (forgetting the devices).
 */
class SettingsSpinnerFragment : DialogFragmentBase<SettingsSpinnerViewModel>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the window's own background, so only the inflated layout draws over the screen
        // behind it.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelResolver.resolve(SettingsSpinnerViewModel::class.java)
        // The root is not attached to the container here, because the dialog window takes the
        // returned view as its content.
        return SettingsSpinnerFragmentBinding.inflate(inflater, container, false).root
    }

    override fun getIsWidthMatchParent() = true

    override fun getIsHeightMatchParent() = true
}
