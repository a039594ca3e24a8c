/*
 * Adapts the patient-insights observer to one optional callback per state field. Each full state
 * snapshot is handed to ThreadHelper.postOnMainThread, and the callbacks are invoked from that
 * posted block.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

/**
 * The superclass is fully qualified because it has the same simple name as this class.
 */
class PatientRatingServiceObserver(
    private val onIsActivatedChanged: ((Boolean) -> Unit)? = null,
    private val onPendingPatientRatingCountChanged: ((Int) -> Unit)? = null,
    private val onSubmitPatientRatingCanExecuteChanged: ((Boolean) -> Unit)? = null,
    private val onDeactivateCanExecuteChanged: ((Boolean) -> Unit)? = null,
    private val onEndUserIdChanged: ((String) -> Unit)? = null
) : com.galvemex.mobileapps.patientinsights.PatientRatingServiceObserver() {

    override fun onStateChanged(
        isActivated: Boolean,
        pendingPatientRatingCount: Int,
        submitPatientRatingCanExecute: Boolean,
        deactivateCanExecute: Boolean,
        endUserId: String,
        clientSecret: String
    ) {
        // Every callback gets its value on each state change, whether or not that value changed,
        // and always in this order. Callbacks left null are skipped.
        ThreadHelper.postOnMainThread {
            onIsActivatedChanged?.invoke(
                isActivated
            )
            onPendingPatientRatingCountChanged?.invoke(
                pendingPatientRatingCount
            )
            onSubmitPatientRatingCanExecuteChanged?.invoke(
                submitPatientRatingCanExecute
            )
            onDeactivateCanExecuteChanged?.invoke(deactivateCanExecute)
            onEndUserIdChanged?.invoke(endUserId)
        }
    }
}
