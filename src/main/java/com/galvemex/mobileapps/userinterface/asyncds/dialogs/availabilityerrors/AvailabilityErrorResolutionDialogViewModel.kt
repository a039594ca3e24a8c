/*
 * Runs the availability-error resolution workflow inside the dialog it belongs to. initializeViews
 * stores the dialog and the errors. start prepares the workflow in the dialog's child fragment
 * manager and starts it, and stop stops it. Both a completed and a cancelled workflow dismiss the
 * dialog.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors

import androidx.fragment.app.DialogFragment
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError

class AvailabilityErrorResolutionDialogViewModel(
        private val availabilityErrorResolutionWorkflow: AvailabilityErrorResolutionWorkflow
) : ViewModelBase() {
    private lateinit var dialogFragment: DialogFragment
    private lateinit var availabilityErrorsToResolve: Collection<RemoteFittingAvailabilityError>
    private var areViewsInitialized = false

    override fun start() {
        super.start()
        // Throws if initializeViews has not run, because the workflow needs the stored dialog and
        // errors.
        ensureViewsAreInitialized()
        resolveAvailabilityErrors()
    }

    override fun stop() {
        super.stop()
        availabilityErrorResolutionWorkflow.stop()
    }

    fun initializeViews(dialog: DialogFragment, availabilityErrors: Collection<RemoteFittingAvailabilityError>) {
        dialogFragment = dialog
        availabilityErrorsToResolve = availabilityErrors
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized)
            throw RuntimeException("initializeViews must be called before the viewModel is started")
    }

    private fun resolveAvailabilityErrors() {
        with(availabilityErrorResolutionWorkflow) {
            // The workflow's screens are placed in the dialog's own container through its child
            // fragment manager.
            prepare(dialogFragment.childFragmentManager, R.id.ads_availability_error_resolution_container,
                    availabilityErrorsToResolve, onSuccess = { onWorkflowCompleted() },
                    onCancel = { onWorkflowCancelled() })
            start()
        }
    }

    /**
     * The dismissal reaches the fragment's onDismiss, which notifies its listener.
     */
    private fun onWorkflowCompleted() {
        dialogFragment.dismiss()
    }

    private fun onWorkflowCancelled() {
        dialogFragment.dismiss()
    }
}
