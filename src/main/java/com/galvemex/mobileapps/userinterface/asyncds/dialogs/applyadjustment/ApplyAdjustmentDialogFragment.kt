/*
 * Hosts the apply-adjustment dialog. It inflates a data-bound layout, reads the session id from
 * its arguments, and hands both itself and that id to ApplyAdjustmentDialogViewModel before
 * binding it. It also serves as host for the preparation, result and unavailable step view models.
 * Each of their configurator callbacks is forwarded to the dialog view model, which supplies the
 * command lambdas. Callers build the dialog with getInstance, so the session id travels in the
 * fragment arguments rather than through a constructor.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.ApplicationResultViewModel
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.HandleAvailabilityErrorViewModel
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AdsApplyAdjustmentDialogFragmentBinding

class ApplyAdjustmentDialogFragment : DialogFragmentBase<ApplyAdjustmentDialogViewModel>(), PreparationViewModel.PrepareStepHost,
    ApplicationResultViewModel.ResultStepHost, HandleAvailabilityErrorViewModel.UnavailableStepHost {

    private val emptyString: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AdsApplyAdjustmentDialogFragmentBinding>(inflater,
            R.layout.ads_apply_adjustment_dialog_fragment, container, false)

        // A missing argument falls back to an empty string, so initializeViews is still called and
        // the view model's start check passes.
        val adsApplyAdjustmentSessionId = arguments?.getString(KEY_ADS_APPLY_ADJUSTMENT_SESSION_ID) ?: emptyString
        // initializeViews must run before the view model is started, because start throws a
        // RuntimeException otherwise. Calling it here, right after resolving, keeps that order.
        viewModel = ViewModelResolver.resolve(ApplyAdjustmentDialogViewModel::class.java).apply {
            initializeViews(this@ApplyAdjustmentDialogFragment, adsApplyAdjustmentSessionId)
        }
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .also { dialog ->
                // Keep the dialog open when the user taps outside its frame.
                dialog.setCanceledOnTouchOutside(false)
            }
    }

    /**
     * Step fragments live in this dialog's child fragment manager, the same manager the view model
     * uses in transitionTo.
     */
    override fun getHostFragmentManager(): FragmentManager = childFragmentManager

    /**
     * The view model calls the configurator with its cancel handler first and its prepare-continue
     * handler second.
     */
    override fun initializePrepareStepCommands(configurator: ((() -> Unit, () -> Unit) -> Unit)) {
        (viewModel as ApplyAdjustmentDialogViewModel).configurePrepareStepCommands(configurator)
    }

    /**
     * The view model supplies the handlers in the order error, success, cancel, matching the
     * configurator's parameter order.
     */
    override fun initializeResultStepCommands(configurator: ((() -> Unit, () -> Unit, () -> Unit) -> Unit)) {
        (viewModel as ApplyAdjustmentDialogViewModel).configureResultsStepCommands(configurator)
    }

    /**
     * The view model supplies the handlers in the order retry, cancel, and retry maps to its
     * availability-resolved handler.
     */
    override fun initializeUnavailableStepCommands(configurator: ((() -> Unit, () -> Unit) -> Unit)) {
        (viewModel as ApplyAdjustmentDialogViewModel).configureUnavailableStepCommands(configurator)
    }

    companion object {
        private const val KEY_ADS_APPLY_ADJUSTMENT_SESSION_ID = "ads_apply_adjustment_session_id"

        /**
         * The session id is stored under KEY_ADS_APPLY_ADJUSTMENT_SESSION_ID and read back in
         * onCreateView. Because it sits in the fragment arguments, it is still present when the
         * framework recreates the fragment.
         */
        fun getInstance(sessionId: String) =
            ApplyAdjustmentDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ADS_APPLY_ADJUSTMENT_SESSION_ID, sessionId)
                }
            }
    }

    override fun getIsHeightMatchParent() = true
    override fun getIsWidthMatchParent() = true
}
