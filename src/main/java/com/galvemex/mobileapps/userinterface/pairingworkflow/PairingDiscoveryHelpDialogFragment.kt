/*
 * Shows a full-screen help dialog with a transparent window background, displaying an image and a
 * description given as resource IDs. newInstance stores both IDs in the argument bundle, and
 * onCreate reads them back, throwing if there are no arguments. onCreateView then builds a
 * PairingDiscoveryHelpViewModel from the IDs, holding this dialog so the close button can dismiss
 * it, and binds it to the layout.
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
import com.galvemex.mobileapps.userinterface.databinding.PairingDiscoveryhelpDialogfragmentBinding

/**
 * DialogFragment for the help text page in pairing discovery.
 */
class PairingDiscoveryHelpDialogFragment : DialogFragmentBase<PairingDiscoveryHelpViewModel>() {
    lateinit var binding: PairingDiscoveryhelpDialogfragmentBinding
    override fun getIsHeightMatchParent() = true
    override fun getIsWidthMatchParent() = true

    /**
     * Both IDs stay 0 until onCreate reads the arguments, and Bundle.getInt also returns 0 for a
     * missing key.
     */
    private var descriptionResourceId: Int = 0
    private var imageResourceId: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window background is made transparent so that only the layout's own content is
        // drawn; if there is no window, this step is skipped.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set bundle data to properties
        arguments?.let {
            // Only a missing bundle throws; a bundle that lacks one of the keys gives 0 for that
            // ID.
            imageResourceId = it.getInt(IMAGE_RESOURCE_ID_KEY)
            descriptionResourceId = it.getInt(DESCRIPTION_RESOURCE_ID_KEY)
        } ?: throw RuntimeException("PairingDiscoveryHelpDialog bundle can not be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<PairingDiscoveryhelpDialogfragmentBinding>(
            inflater,
            R.layout.pairing_discoveryhelp_dialogfragment,
            container,
            false
        )

        // Built here rather than earlier because the resource IDs are populated only once onCreate
        // has run.
        viewModel = PairingDiscoveryHelpViewModel(
            imageResourceID = imageResourceId,
            descriptionResourceID = descriptionResourceId,
            dialogFragment = this
        )

        // Set view model to binding
        binding.viewModel = viewModel

        return binding.root
    }

    companion object {
        private const val DESCRIPTION_RESOURCE_ID_KEY: String = "descriptionResourceId"
        private const val IMAGE_RESOURCE_ID_KEY: String = "imageResourceId"

        /**
         * Method to create a new instance of the pairing discovery help dialog.
         */
        fun newInstance(
            imageResourceId: Int,
            descriptionResourceId: Int
        ): PairingDiscoveryHelpDialogFragment {
            val dialog = PairingDiscoveryHelpDialogFragment()
            val args = Bundle()
            args.putInt(IMAGE_RESOURCE_ID_KEY, imageResourceId)
            args.putInt(DESCRIPTION_RESOURCE_ID_KEY, descriptionResourceId)
            // The IDs are passed as arguments so the framework can restore them when it recreates
            // the fragment through its no-argument constructor.
            dialog.arguments = args
            return dialog
        }
    }
}
