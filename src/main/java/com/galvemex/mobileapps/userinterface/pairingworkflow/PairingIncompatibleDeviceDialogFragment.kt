/*
 * Shows a dialog whose message and title come from its fragment arguments, bound through data
 * binding to a PairingIncompatibleDeviceViewModel. newInstance stores the two strings in the
 * arguments bundle, and onCreate reads them back. onCreateView resolves the view model, hands it
 * this fragment, copies in the strings and only then attaches it to the binding. onCreateDialog
 * clears the window background so only the inflated layout is drawn.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.PairingIncompatibledeviceDialogfragmentBinding

class PairingIncompatibleDeviceDialogFragment : DialogFragmentBase<PairingIncompatibleDeviceViewModel>() {
    private lateinit var message: String
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or a missing arguments bundle both yield an empty string. onCreate runs
        // before onCreateView, so both lateinit fields are set by the time they are read.
        message = arguments?.getString(MESSAGE_KEY, "") ?: ""
        title = arguments?.getString(TITLE_KEY, "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Throws if the dialog has no window; the transparent drawable replaces the default dialog
        // background.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PairingIncompatibledeviceDialogfragmentBinding>(
                inflater,
                R.layout.pairing_incompatibledevice_dialogfragment,
                container,
                false)

        viewModel = ViewModelResolver.resolve(PairingIncompatibleDeviceViewModel::class.java)

        // initializeViews must run before the view model's start, which throws otherwise. The two
        // strings are set before binding.viewModel because their setters raise no change
        // notification, so the first bind is what shows them.
        viewModel.initializeViews(this)
        viewModel.message = message
        viewModel.title = title

        binding.viewModel = viewModel

        return binding.root
    }

    override fun getIsWidthMatchParent() = true

    companion object {
        private const val MESSAGE_KEY = "Message"
        private const val TITLE_KEY = "Title"

        /**
         * Example: newInstance("Not supported", "Warning") builds a bundle with "Message" and
         * "Title" entries, and the fragment keeps that bundle across recreation.
         */
        fun newInstance(message: String, title: String) =
                PairingIncompatibleDeviceDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(MESSAGE_KEY, message)
                        putString(TITLE_KEY, title)
                    }
                }
    }
}
