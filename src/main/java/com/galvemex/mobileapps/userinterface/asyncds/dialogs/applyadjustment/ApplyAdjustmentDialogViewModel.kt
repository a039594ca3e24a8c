/*
 * Runs the apply-adjustment dialog as a state machine over ApplyAdjustmentState. Each user or
 * workflow callback sets nextStep and calls moveToNextStage, which either swaps a step fragment
 * into the dialog's container or acts on the fragment already there. initializeViews must be
 * called before start. start then registers observers, checks initialization and shows the step
 * for the current state, while stop removes the session provider observer. Step fragments receive
 * their commands through the configure methods as method references. A session provider observer
 * moves the flow to the unavailable step if the feature stops being available while applying.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.ApplicationResultFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.HandleAvailabilityErrorFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationFragment
import com.galvemex.mobileapps.userinterface.asyncds.sessionprovider.SessionProvider
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.AdsFittingSessionProviderObserver
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError

class ApplyAdjustmentDialogViewModel(private val sessionProvider: SessionProvider,
                                     private val adsWorkflow: AdsWorkflow) : ViewModelBase() {

    private lateinit var dialogFragment: DialogFragment
    private var areViewsInitialized = false

    /**
     * The lambda reads applicableAvailabilityErrors only when it is invoked, and that happens
     * after registration in start. The field is therefore initialized by then even though it is
     * declared below. onAdsUnavailable ignores the call unless the state is APPLY.
     */
    private val sessionProviderObserver = AdsFittingSessionProviderObserver(adsWorkDone = {
        if (!adsWorkflow.isFeatureAvailable(applicableAvailabilityErrors)) {
            onAdsUnavailable()
        }
    })

    // Only these availability errors are handled within this dialog.
    private val applicableAvailabilityErrors = listOf(RemoteFittingAvailabilityError.HAS_MISSING_SIDES,
                                                      RemoteFittingAvailabilityError.UNSUPPORTED_OBJECTS,
                                                      RemoteFittingAvailabilityError.BATTERY_BELOW_THRESHOLD,
                                                      RemoteFittingAvailabilityError.NO_INTERNET)


    /**
     * This starts at PREPARE, so the first start shows PreparationFragment. Because start always
     * calls moveToNextStage, a restart shows the step for whatever state was reached.
     */
    private var nextStep: ApplyAdjustmentState = ApplyAdjustmentState.PREPARE

    private val emptyString = ""
    /**
     * This is passed to ApplicationResultFragment when the APPLY step is shown.
     */
    private var fittingMessageToBeAppliedSessionId: String = emptyString

    fun initializeViews(dialogFragment: DialogFragment, sessionId: String) {
        this.dialogFragment = dialogFragment
        this.fittingMessageToBeAppliedSessionId = sessionId
        this.areViewsInitialized = true
    }

    fun configurePrepareStepCommands(configurator: ((onCancel: () -> Unit, onContinue: () -> Unit) -> Unit)) {
        configurator(::onCancel, ::onPrepareContinue)
    }

    fun configureResultsStepCommands(configurator: ((onError: () -> Unit, onSuccess: () -> Unit, onCancel: () -> Unit) -> Unit)) {
        configurator(::onResultError, ::onResultSuccess, ::onCancel)
    }

    fun configureUnavailableStepCommands(configurator: ((onRetry: () -> Unit, onCancel: () -> Unit) -> Unit)) {
        configurator(::onAvailabilityResolved, ::onCancel)
    }

    override fun start() {
        super.start()
        // Observers are registered before the first transition, so availability changes during the
        // first step are seen. The initialization check runs before moveToNextStage, which needs
        // the lateinit dialogFragment.
        registerObservers()
        ensureViewsAreInitialized()
        moveToNextStage()
    }

    override fun stop() {
        super.stop()
        unregisterObservers()
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private fun transitionTo(fragment: Fragment) {
        val fragmentManager = dialogFragment.childFragmentManager
        val fragmentTag = fragment.javaClass.simpleName  // the simple name will always be the same unless class renamed
        // If a fragment with this tag already exists, nothing is replaced. For example, restarting
        // while in APPLY finds the existing ApplicationResultFragment and keeps it. PREPARE and
        // RETRY share PreparationFragment's tag, so a retry is skipped if a preparation fragment
        // is still in the manager.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.ads_apply_dialog_container, fragment, fragmentTag)
                    .commit()
        }
    }

    private fun registerObservers() {
        adsWorkflow.registerObservers()
        sessionProvider.registerObserver(sessionProviderObserver)
    }

    private fun unregisterObservers() {
        sessionProvider.unregisterObserver(sessionProviderObserver)
    }

    private fun moveToNextStage() {
        // Every state maps to exactly one handler. Only ERROR and END change nextStep themselves,
        // and none of the handlers runs more than one further step.
        when (nextStep) {
            ApplyAdjustmentState.PREPARE -> startWorkflow()
            ApplyAdjustmentState.UNAVAILABLE -> handleAvailabilityErrors()
            ApplyAdjustmentState.APPLY -> startApplyingFitting()
            ApplyAdjustmentState.RETRY -> retryWorkflow()
            ApplyAdjustmentState.SUCCESS -> finishWorkflow()
            ApplyAdjustmentState.ERROR -> handleError()
            ApplyAdjustmentState.END -> exitWorkflow()
        }
    }

    private fun startWorkflow() {
        if (nextStep == ApplyAdjustmentState.PREPARE) {
            transitionTo(PreparationFragment.getInstance())
        }
    }

    private fun handleAvailabilityErrors() {
        if (nextStep == ApplyAdjustmentState.UNAVAILABLE) {
            val errors = sessionProvider.getAvailabilityErrors()
                    .filter { applicableAvailabilityErrors.contains(it) }
            transitionTo(HandleAvailabilityErrorFragment.getInstance(errors))
        }
    }

    private fun startApplyingFitting() {
        if (nextStep == ApplyAdjustmentState.APPLY) {
            transitionTo(ApplicationResultFragment.getInstance(fittingMessageToBeAppliedSessionId))
        }
    }


    private fun retryWorkflow() {
        if (nextStep == ApplyAdjustmentState.RETRY) {
            // RETRY shows the preparation step again, built with true instead of the default
            // argument used for PREPARE.
            transitionTo(PreparationFragment.getInstance(true))
        }
    }

    private fun handleError() {
        // ERROR has no screen of its own. It is rewritten to RETRY and dispatched once more, so a
        // failed result leads back to preparation.
        if (nextStep == ApplyAdjustmentState.ERROR) {
            nextStep = ApplyAdjustmentState.RETRY
            moveToNextStage()
        }
    }

    private fun finishWorkflow() {
        if (nextStep == ApplyAdjustmentState.SUCCESS) {
            // SUCCESS does not replace the fragment; it tells the ApplicationResultFragment
            // already in the container to mark success. Any other fragment there, or none, throws
            // IllegalArgumentException.
            when (val fragment = dialogFragment.childFragmentManager.findFragmentById(R.id.ads_apply_dialog_container)) {
                is ApplicationResultFragment -> fragment.markSuccess()
                else -> throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    private fun exitWorkflow() {
        if (nextStep == ApplyAdjustmentState.END) {
            // The state is reset before dismissing, so if this view model is started again it
            // begins at preparation rather than dismissing immediately.
            nextStep = ApplyAdjustmentState.PREPARE
            dialogFragment.dismiss()
        }
    }

    @VisibleForTesting
    internal fun onPrepareContinue() {
        // If ads are available, the flow goes straight to APPLY and the result step. Otherwise it
        // goes to UNAVAILABLE, which shows the filtered availability errors.
        nextStep = if (sessionProvider.isAdsAvailable()) {
            ApplyAdjustmentState.APPLY
        } else {
            ApplyAdjustmentState.UNAVAILABLE
        }
        moveToNextStage()
    }

    @VisibleForTesting
    internal fun onAvailabilityResolved() {
        // Retry from the unavailable step goes directly to APPLY without asking the session
        // provider again. If the feature is still unavailable, the observer can move the flow back
        // to UNAVAILABLE.
        nextStep = ApplyAdjustmentState.APPLY
        moveToNextStage()
    }

    @VisibleForTesting
    internal fun onResultSuccess() {
        nextStep = ApplyAdjustmentState.SUCCESS
        moveToNextStage()
    }

    @VisibleForTesting
    internal fun onResultError() {
        nextStep = ApplyAdjustmentState.ERROR
        moveToNextStage()
    }

    @VisibleForTesting
    internal fun onCancel() {
        // Every step's cancel command ends here, and exitWorkflow then resets the state and
        // dismisses the dialog.
        nextStep = ApplyAdjustmentState.END
        moveToNextStage()
    }

    private fun onAdsUnavailable() {
        // Only move to the unavailable stage while applying; this may be invoked at other stages too.
        if (nextStep == ApplyAdjustmentState.APPLY) {
            nextStep = ApplyAdjustmentState.UNAVAILABLE
            moveToNextStage()
        }
    }
}
