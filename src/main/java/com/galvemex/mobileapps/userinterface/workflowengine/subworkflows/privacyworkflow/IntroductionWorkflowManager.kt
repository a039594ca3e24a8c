/*
 * Drives the introduction screens for the privacy policy, the region and FDA warning, and data
 * sharing as one sub-workflow. IntroductionWorkflowState gives the current state and, for each UI
 * event, a list of commands. executeEvent carries those commands out by writing flags to
 * keyValueStore or userConsent, logging analytics, or moving between screens or out of the
 * workflow. The state object is built from userConsent and keyValueStore at construction and on
 * reset. start must run before any event handler, because it stores the finish and
 * previous-workflow callbacks that the commands call.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event as AnalyticsEvent
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Event
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.State.SHOW_PRIVACY_POLICY
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.State.SHOW_LOCATION_FDA_WARNING
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.State.SHOW_FDA_WARNING
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.State.SHOW_DATA_SHARING
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.FINISH_WORKFLOW
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SAVE_DATA_SHARING_ACCEPTED
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SAVE_DATA_SHARING_REJECTED
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SAVE_PRIVACY_ACCEPTED
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.NAVIGATE_FORWARD
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.NAVIGATE_BACKWARDS
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SHOW_PREVIOUS_WORKFLOW
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SAVE_LOCATION_FDA_WARNING_US
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SAVE_LOCATION_FDA_WARNING_NOT_US
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowState.Command.SAVE_FDA_WARNING_ACCEPTED

open class IntroductionWorkflowManager(
    private val screenController: WorkflowScreenControllable,
    private val userConsent: UserConsent,
    private val keyValueStore: KeyValueStore,
    private val analyticsLogger: AnalyticsLogger
) : SubWorkflowManagerBase(screenController) {

    companion object {
        /**
         * The version is part of the privacy key, so raising it makes earlier stored acceptances
         * invisible and the policy counts as not accepted again.
         */
        const val privacyPolicyVersion = 8

        // Keys to save privacy preferences.
        const val privacyPolicyShownTemplate = "isPrivacyPolicyShownV"
        /**
         * With version 8 this key is "isPrivacyPolicyShownV8".
         */
        const val privacyPolicyShownKey = "$privacyPolicyShownTemplate$privacyPolicyVersion"

        const val isFdaWarningAcceptedKey = "IS_FDA_WARNING_ACCEPTED"
        /**
         * Whether this key is present records whether the region was answered, and its value
         * records whether the answer was US.
         */
        const val isRegionLocationUSKey = "IS_USER_LOCATED_IN_US"

        // This key is set once the opt-out state has been reset.
        const val hasResetOptInKey = "HAS_RESET_OPT_IN"
    }

    /**
     * Workflow state, depends on [userConsent] and [keyValueStore].
     */
    private var workflowState: IntroductionWorkflowState

    /**
     * The reset has to happen before the state is built, because the state reads userConsent.
     */
    init {
        // The flag is persisted, so the opt-out reset runs only the first time for a given store,
        // not on every construction.
        if (!hasResetOptInOnce()) {
            // Reset the opt-out state once and remember that it was done.
            userConsent.resetOptOutState()
            setHasResetOptInOnce()
        }
        workflowState = IntroductionWorkflowState(userConsent, keyValueStore)
    }

    /**
     * The callbacks are stored before any screen is shown, so FINISH_WORKFLOW and
     * SHOW_PREVIOUS_WORKFLOW commands from later events can reach them; onSubWorkflowRequested is
     * not stored.
     */
    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (SubWorkflowType, Boolean, NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        this.onFinish = onFinish
        this.onPreviousWorkflowRequested = onPreviousWorkflowRequested

        // A reset rebuilds the state from what is stored now, so the flow resumes at the first
        // open step.
        if (reset) {
            resetWorkflow()
        }

        updateScreen(0, initialNavigationDirection)
    }

    /**
     * Example: policy accepted, region answered as not US, and opt-out set to false gives false;
     * the same answers with the region as US and no FDA acceptance give true. An opt-out value of
     * false still counts as a choice, and only null does not.
     */
    override suspend fun canStart(): Boolean {
        // The workflow has to run as long as any of its steps is still open.
        return (
                // Privacy policy not accepted yet
                !isPrivacyPolicyAccepted() ||
                        // Region location not provided yet
                        !isRegionLocationProvided() ||
                        // In the US, the FDA warning has to be accepted
                        (isLocationUs() && !isFdaWarningAccepted()) ||
                        // No data sharing choice made yet
                        userConsent.isOptOutEnabled() == null)
    }

    /**
     * States with no matching screen return early, so nothing is shown and the current screen
     * stays.
     */
    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        val workflowScreen = when (workflowState.getState()) {
            SHOW_PRIVACY_POLICY -> WorkflowScreen.PRIVACY_POLICY
            SHOW_LOCATION_FDA_WARNING -> WorkflowScreen.LOCATION_FDA_WARNING
            SHOW_FDA_WARNING -> WorkflowScreen.FDA_WARNING

            SHOW_DATA_SHARING -> WorkflowScreen.DATA_SHARING

            else -> return // in all other cases no screen is updated
        }
        screenController.showScreen(workflowScreen, delayInSeconds = delayInSeconds, navigationDirection = navigationDirection)
    }

    /**
     * The new state reflects the current consent and stored flags, not the state the workflow held
     * before.
     */
    override fun resetWorkflow() {
        workflowState = IntroductionWorkflowState(userConsent, keyValueStore)
    }

    /**
     * Executes the given event on the [workflowState].
     */
    private fun executeEvent(event: Event) {
        // Commands run one by one in the order handleEvent returns them, so a single event can
        // both save a choice and move to another screen.
        workflowState.handleEvent(event).forEach { command ->
            when (command) {
                FINISH_WORKFLOW -> {
                    finish()
                }

                // Accepting logs an analytics event and stores opt-out as false; rejecting stores
                // true and logs nothing.
                SAVE_DATA_SHARING_ACCEPTED -> {
                    analyticsLogger.logEvent(AnalyticsEvent.dataAgreementAccepted, null)
                    userConsent.setOptOutEnabled(false)
                }

                SAVE_DATA_SHARING_REJECTED -> {
                    userConsent.setOptOutEnabled(true)
                }

                SAVE_PRIVACY_ACCEPTED -> {
                    setPrivacyPolicyAccepted()
                }

                NAVIGATE_FORWARD -> {
                    updateScreen(0, NavigationDirection.FORWARD)
                }

                NAVIGATE_BACKWARDS -> {
                    updateScreen(0, NavigationDirection.BACKWARDS)
                }

                SHOW_PREVIOUS_WORKFLOW -> {
                    showPreviousWorkflow()
                }

                SAVE_LOCATION_FDA_WARNING_US -> {
                    setIsLocationUs(true)
                }

                SAVE_LOCATION_FDA_WARNING_NOT_US -> {
                    setIsLocationUs(false)
                }

                SAVE_FDA_WARNING_ACCEPTED -> {
                    setFdaWarningAccepted()
                }
            }
        }
    }

    /**
     * The check is on the key's presence, so a stored false still counts as provided.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isRegionLocationProvided() = keyValueStore.hasKey(isRegionLocationUSKey)

    /**
     * When the key is missing this reads false, so the user is treated as outside the US until
     * they answer.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isLocationUs(): Boolean = keyValueStore.retrieveBool(isRegionLocationUSKey, false)

    /**
     * Returns the result of the store write.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setIsLocationUs(isLocationUS: Boolean): Boolean = keyValueStore.storeBool(
        isRegionLocationUSKey,
        isLocationUS
    )

    private fun setFdaWarningAccepted(): Boolean = keyValueStore.storeBool(isFdaWarningAcceptedKey, true)

    fun isFdaWarningAccepted(): Boolean = keyValueStore.retrieveBool(isFdaWarningAcceptedKey, false)

    /**
     * Reads the versioned key, so acceptance of an older policy version reads as false.
     */
    fun isPrivacyPolicyAccepted(): Boolean = keyValueStore.retrieveBool(privacyPolicyShownKey, false)

    private fun setPrivacyPolicyAccepted(): Boolean = keyValueStore.storeBool(privacyPolicyShownKey, true)

    private fun hasResetOptInOnce(): Boolean = keyValueStore.retrieveBool(hasResetOptInKey, false)

    private fun setHasResetOptInOnce(): Boolean = keyValueStore.storeBool(hasResetOptInKey, true)


    /**
     * Each public handler passes exactly one Event to executeEvent; the workflow state decides
     * which commands follow.
     */
    fun onPrivacyPolicyAccepted() {
        executeEvent(Event.AcceptedPrivacyPolicy)
    }

    fun onDataSharingAccepted() {
        executeEvent(Event.AcceptedDataSharing)
    }

    fun onRejectedDataSharing() {
        executeEvent(Event.RejectedDataSharing)
    }

    fun onPreviousButtonClick() {
        executeEvent(Event.PreviousButtonClick)
    }

    fun onLocationIsUS() {
        executeEvent(Event.IsUsFdaWarningLocation)
    }

    fun onLocationIsNotUS() {
        executeEvent(Event.IsNotUsFdaWarningLocation)
    }

    fun onFdaWarningAccepted() {
        executeEvent(Event.AcceptFdaWarning)
    }
}
