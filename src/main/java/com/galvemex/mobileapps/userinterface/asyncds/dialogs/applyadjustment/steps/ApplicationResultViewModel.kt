/*
 * Drives the result step of applying an adjustment. After a short delay it asks the session
 * provider to apply the fitting session, then reports the outcome through handlers that a host
 * supplies. The view model holds one of two internal states at a time: the applying state waits
 * 2000 ms before applying, and the success state waits 3000 ms before continuing. initializeViews
 * must run before start, which runs the current state; markSuccessful swaps in the success state
 * and runs it, and stop cancels whichever timer the current state owns.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps

import android.os.CountDownTimer
import androidx.databinding.Bindable
import com.galvemex.mobileapps.platformabstraction.WebConnectivity
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.ApplyFittingResultReceiver
import com.galvemex.mobileapps.userinterface.asyncds.sessionprovider.SessionProvider
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.requiredinterface.ApplyFittingError

internal class ApplicationResultViewModel(
    private val sessionProvider: SessionProvider,
    internal val webConnectivity: WebConnectivity
): ViewModelBase() {

    private val emptyString = ""

    /**
     * Stays empty until initializeViews stores the session id; applyAdjustment sends whatever is
     * held here.
     */
    private var fittingMessageSessionId = emptyString

    /**
     * Begins in the applying state; only updateInternalStateTo replaces it, and it stops the old
     * state first.
     */
    private var stepState : ResultStepInternalState = ApplyingInternalState()

    private var areViewsInitialized = false

    private var isViewModelInitialized = false

    /**
     * Read from the current state, so it is false while applying and true once markSuccessful has
     * swapped in the success state and notifyChange has refreshed the bindings.
     */
    @Bindable
    fun isFittingSuccessfullyApplied() : Boolean {
        return stepState.isFittingSuccessfullyApplied()
    }

    /**
     * Assigned only if the host invokes the configurator passed in initializeViews; otherwise the
     * first call to any of these handlers throws UninitializedPropertyAccessException.
     */
    private lateinit var onError: () -> Unit
    private lateinit var onSuccess: () -> Unit
    private lateinit var onContinue: () -> Unit

    /**
     * The applying state's success path only calls onSuccess, so the switch to success happens
     * here from outside: the applying timer is cancelled and the 3000 ms continue timer starts.
     */
    fun markSuccessful() {
        updateInternalStateTo(SuccessfullyAppliedInternalState())
        startInternalState()
    }


    /**
     * A null session id throws IllegalStateException before any field changes.
     */
    fun initializeViews(sessionId: String?, host: ResultStepHost) {
        if (sessionId == null) {
            throw IllegalStateException("Must apply a valid fitting session.")
        }

        fittingMessageSessionId = sessionId

        host.initializeResultStepCommands { errorHandler, successHandler, continueHandler ->
            onError = errorHandler
            onSuccess = successHandler
            onContinue = continueHandler
        }

        areViewsInitialized = true
    }

    /**
     * Throws if initializeViews has not run. Otherwise it runs the current state, so a restart
     * after stop schedules that state's timer again.
     */
    override fun start() {
        super.start()

        ensureViewsAreInitialized()
        startInternalState()
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    override fun stop() {
        super.stop()

        stepState.stop()
        isViewModelInitialized = false
    }

    /**
     * The old state is stopped before the swap so its pending timer cannot fire after the new
     * state takes over.
     */
    private fun updateInternalStateTo(stepState : ResultStepInternalState) {
        this.stepState.stop()
        this.stepState = stepState

        ensureViewsAreInitialized()
        notifyChange() // update bound views
    }

    private fun startInternalState() {
        isViewModelInitialized = true
        this.stepState.run()
    }

    private fun applyAdjustment(resultReceiver: ApplyFittingResultReceiver) {
        sessionProvider.applyFittingSession(fittingMessageSessionId, resultReceiver)
    }

    internal interface ResultStepHost {
        fun initializeResultStepCommands(configurator : (
            onError: () -> Unit,
            onSuccess: () -> Unit,
            onContinue: () -> Unit) -> Unit)
    }

    private interface ResultStepInternalState {
        fun isFittingSuccessfullyApplied(): Boolean
        fun run()
        fun stop()
        fun finish()
    }

    private inner class ApplyingInternalState : ResultStepInternalState {
        private var applyFittingTimer: CountDownTimer? = null
        private val applyFittingTimeDelayInMillis = 2000L
        private var isFittingSuccessfullyApplied = false

        /**
         * Any result other than ApplyFittingError.NONE calls onError; NONE calls finish, which
         * calls onSuccess.
         */
        private val applicationResultReceiver = ApplyFittingResultReceiver { result ->
            if (result != ApplyFittingError.NONE)
                onError()
            else
                finish()
        }

        override fun isFittingSuccessfullyApplied(): Boolean {
            return isFittingSuccessfullyApplied
        }

        override fun run() {
            startApplyFitting()
        }

        override fun stop() {
            ensureTimerCancelled()
        }

        override fun finish() {
            onSuccess()
        }

        private fun startApplyFitting() {
            // The null check stops repeated run calls from scheduling a second timer. stop clears
            // the field, so a later run schedules a fresh one.
            if (applyFittingTimer == null) {
                // CountDownTimer takes the total duration first and the tick interval second. Both
                // are 2000 ms here, so onFinish fires after two seconds and onTick has no work.
                applyFittingTimer = ApplyFittingTimer(
                        this,
                        applyFittingTimeDelayInMillis,
                        applyFittingTimeDelayInMillis
                ).start()
            }
        }

        /**
         * Applies the fitting session once the delay has elapsed.
         */
        private inner class ApplyFittingTimer(
                private val stepState : ApplyingInternalState,
                millisUntilFinished: Long,
                millisInFuture: Long
        ) : CountDownTimer(millisUntilFinished, millisInFuture) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                applyAdjustment(stepState.applicationResultReceiver)
            }
        }

        private fun ensureTimerCancelled() {
            applyFittingTimer?.cancel()
            applyFittingTimer = null
        }
    }


    /**
     * Reports success to the bindings and calls onContinue through DelayedFinishTimer after 3000
     * ms, using the same null-guarded timer pattern as the applying state.
     */
    private inner class SuccessfullyAppliedInternalState : ResultStepInternalState {
        private var successStepTimer: CountDownTimer? = null
        private val successStepTimeDelayInMillis = 3000L
        private val isFittingSuccessfullyApplied = true

        override fun isFittingSuccessfullyApplied(): Boolean {
            return isFittingSuccessfullyApplied
        }

        override fun run() {
            startDelayedFinish()
        }

        override fun stop() {
            ensureTimerCancelled()
        }

        override fun finish() {
            onContinue()
        }

        private fun startDelayedFinish() {
            if (successStepTimer == null) {
                successStepTimer = DelayedFinishTimer(
                        this,
                        successStepTimeDelayInMillis,
                        successStepTimeDelayInMillis
                ).start()
            }
        }

        /**
         * Finishes the success step once the delay has elapsed.
         */
        private inner class DelayedFinishTimer(
                private val stepState : SuccessfullyAppliedInternalState,
                millisUntilFinished: Long,
                millisInFuture: Long
        ) : CountDownTimer(millisUntilFinished, millisInFuture) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                stepState.finish()
            }
        }

        private fun ensureTimerCancelled() {
            successStepTimer?.cancel()
            successStepTimer = null
        }
    }
}
