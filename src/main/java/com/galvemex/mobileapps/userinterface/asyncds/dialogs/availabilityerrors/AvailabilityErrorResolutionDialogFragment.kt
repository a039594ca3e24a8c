/*
 * Hosts the availability-error resolution flow in a dialog fragment. getInstance stores the errors
 * in the arguments bundle, and onCreateView reads them back and passes them, with this fragment,
 * to a resolved view model. That view model drives the flow and dismisses the dialog when it ends.
 * onStart sizes the window, and onDismiss passes the dismissal on to an optional listener.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.NotificationDialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AdsAvailabilityErrorResolutionDialogFragmentBinding
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError
import java.util.ArrayList

class AvailabilityErrorResolutionDialogFragment : NotificationDialogFragmentBase<AvailabilityErrorResolutionDialogViewModel>() {
    private var dialogListener: DialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<AdsAvailabilityErrorResolutionDialogFragmentBinding>(
                inflater, R.layout.ads_availability_error_resolution_dialog_fragment, container, false)

        // A missing arguments bundle or missing key yields an empty list instead of null.
        val availabilityErrorsToResolve = (arguments?.getSerializable(KEY_ADS_AVAILABILITY_ERRORS_TO_RESOLVE) as Collection<RemoteFittingAvailabilityError>?) ?: emptyList()

        viewModel = ViewModelResolver.resolve(AvailabilityErrorResolutionDialogViewModel::class.java).apply {
            initializeViews(this@AvailabilityErrorResolutionDialogFragment, availabilityErrorsToResolve)
        }

        return dataBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those the view model triggers when the workflow
        // completes or is cancelled. If no listener has been set, nobody is notified.
        dialogListener?.onDialogDismissed()
    }

    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    override fun onStart() {
        super.onStart()
        setDialogDimensions()
    }

    private fun setDialogDimensions() {
        // For example, a 1080 by 1920 pixel display gives a 989 by 1536 window: 1080 × 0.916 =
        // 989.28 and 1920 × 0.8 = 1536, truncated by toInt.
        val width = (resources.displayMetrics.widthPixels * 0.916).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, height)
    }

    override fun getIsWidthMatchParent(): Boolean {
        return false
    }

    companion object {
        private const val KEY_ADS_AVAILABILITY_ERRORS_TO_RESOLVE = "ads_availability_errors_to_resolve"

        fun getInstance(availabilityErrorsToResolve: Collection<RemoteFittingAvailabilityError>): AvailabilityErrorResolutionDialogFragment {
            val dialogFragment = AvailabilityErrorResolutionDialogFragment()
            val args = Bundle()
            // The errors are copied into an ArrayList because putSerializable needs a Serializable
            // value, and a Collection is not guaranteed to be one.
            args.putSerializable(KEY_ADS_AVAILABILITY_ERRORS_TO_RESOLVE, ArrayList(availabilityErrorsToResolve))

            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    interface DialogListener {
        fun onDialogDismissed()
    }
}
