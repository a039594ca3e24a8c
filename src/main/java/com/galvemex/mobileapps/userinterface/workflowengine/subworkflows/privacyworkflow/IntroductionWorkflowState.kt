/*
 * Decides which introduction screen to show by reading stored flags for privacy-policy acceptance,
 * region, the FDA-warning acceptance and the data-sharing choice. The constructor picks the first
 * step not yet done, and each handleEvent call then moves state forward from there. handleEvent
 * returns Commands in order, with any SAVE_ command ahead of the navigation command, and the
 * caller carries them out. The class never writes to keyValueStore or userConsent itself, so later
 * decisions only see a choice once the caller has saved it.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow

import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.platformabstraction.KeyValueStore

class IntroductionWorkflowState(
    private val userConsent: UserConsent,
    private val keyValueStore: KeyValueStore
) {
    /**
     * Checks run in screen order, and the first unmet step wins. For example, privacy accepted,
     * the region key stored as true and no FDA acceptance gives SHOW_FDA_WARNING.
     */
    private val initialState = when {
        !getPrivacyPolicyAccepted() -> State.SHOW_PRIVACY_POLICY
        !isRegionLocationProvided() -> State.SHOW_LOCATION_FDA_WARNING
        isLocationUs() && !isFdaAccepted() -> State.SHOW_FDA_WARNING
        !isDataSharingProvided() -> State.SHOW_DATA_SHARING
        else -> State.FINALIZED
    }

    /**
     * Only handleEvent changes this, so getState reflects the last event handled.
     */
    private var state: State = initialState

    fun getState(): State {
        return state
    }

    /**
     * An event the current state does not handle falls through to the empty array and leaves state
     * unchanged. In FINALIZED, every event returns FINISH_WORKFLOW.
     */
    fun handleEvent(event: Event): Array<Command> {
        when (state) {
            State.FINALIZED -> {
                return arrayOf(
                    Command.FINISH_WORKFLOW
                )
            }

            State.SHOW_PRIVACY_POLICY -> {
                if (event is Event.AcceptedPrivacyPolicy) {
                    // The privacy flag is not re-read here because it is saved only after the
                    // caller runs SAVE_PRIVACY_ACCEPTED. The remaining steps are checked from
                    // stored values, so screens already done are skipped.
                    if (!isRegionLocationProvided()) {
                        // User hasn't chosen the Region Location yet
                        state = State.SHOW_LOCATION_FDA_WARNING
                    } else {
                        if (isLocationUs() && !isFdaAccepted()){
                            // User is from the US and hasn't accepted the US Warning yet
                            state = State.SHOW_FDA_WARNING
                        } else {
                            if (isFdaAccepted() && !isDataSharingProvided()){
                                // User has accepted the US Warning but hasn't provided the data sharing choice yet
                                state = State.SHOW_DATA_SHARING
                            } else if (!isLocationUs() && !isDataSharingProvided()){
                                // User is not from the US and hasn't provided the data sharing choice yet
                                state = State.SHOW_DATA_SHARING
                            } else if (isDataSharingProvided()) {
                                // Data sharing choice is already provided
                                state = State.FINALIZED
                            }
                        }
                    }

                    // The finish-or-forward choice depends on the state just set above.
                    return arrayOf(
                        Command.SAVE_PRIVACY_ACCEPTED,
                        if (state == State.FINALIZED){
                            // If the state is finalized, no other screens need to be shown
                            Command.FINISH_WORKFLOW
                        } else {
                            Command.NAVIGATE_FORWARD
                        }
                    )
                }
                else if (event is Event.PreviousButtonClick) {
                    // The state stays SHOW_PRIVACY_POLICY, and the caller leaves this sub-workflow
                    // backwards.
                    return arrayOf(
                        Command.SHOW_PREVIOUS_WORKFLOW
                    )
                }
            }

            State.SHOW_LOCATION_FDA_WARNING -> {
                // The US choice is not yet stored when this runs, so only the FDA and data-sharing
                // flags decide the next screen. For example, FDA not accepted leads to
                // SHOW_FDA_WARNING whatever the data-sharing value is.
                if (event is Event.IsUsFdaWarningLocation) {
                    if (isFdaAccepted() && !isDataSharingProvided()) {
                        state = State.SHOW_DATA_SHARING
                    } else if (!isFdaAccepted()) {
                        state = State.SHOW_FDA_WARNING
                    } else if (isDataSharingProvided()) {
                        state = State.FINALIZED
                        return arrayOf(
                            Command.SAVE_LOCATION_FDA_WARNING_US,
                            Command.FINISH_WORKFLOW
                        )
                    }
                    // Reached from both the data-sharing and FDA-warning branches.
                    return arrayOf(
                        Command.SAVE_LOCATION_FDA_WARNING_US,
                        Command.NAVIGATE_FORWARD
                    )
                } else if (event is Event.IsNotUsFdaWarningLocation) {
                    // Outside the US, the FDA warning screen is skipped entirely.
                    if (!isDataSharingProvided()) {
                        state = State.SHOW_DATA_SHARING
                        return arrayOf(
                            Command.SAVE_LOCATION_FDA_WARNING_NOT_US,
                            Command.NAVIGATE_FORWARD
                        )
                    } else {
                        state = State.FINALIZED
                        return arrayOf(
                            Command.SAVE_LOCATION_FDA_WARNING_NOT_US,
                            Command.FINISH_WORKFLOW
                        )
                    }
                }
            }

            State.SHOW_FDA_WARNING -> {
                // Only acceptance moves on, and PreviousButtonClick here returns an empty array.
                if (event is Event.AcceptFdaWarning) {
                    if (!isDataSharingProvided()) {
                        state = State.SHOW_DATA_SHARING
                        return arrayOf(
                            Command.SAVE_FDA_WARNING_ACCEPTED,
                            Command.NAVIGATE_FORWARD
                        )
                    } else {
                        state = State.FINALIZED
                        return arrayOf(
                            Command.SAVE_FDA_WARNING_ACCEPTED,
                            Command.FINISH_WORKFLOW
                        )
                    }
                }
            }

            State.SHOW_DATA_SHARING -> {
                if (event is Event.PreviousButtonClick) {
                    // User went back from the Data Sharing view, so the privacy policy is shown again
                    state = State.SHOW_PRIVACY_POLICY
                    // This uses NAVIGATE_BACKWARDS inside the workflow, unlike
                    // SHOW_PREVIOUS_WORKFLOW, which leaves it.
                    return arrayOf(
                        Command.NAVIGATE_BACKWARDS
                    )
                }
                else if (event is Event.AcceptedDataSharing) {
                    // Accepting and rejecting both finish the workflow and differ only in which
                    // choice is saved.
                    state = State.FINALIZED
                    return arrayOf(
                        Command.SAVE_DATA_SHARING_ACCEPTED,
                        Command.FINISH_WORKFLOW
                    )
                }
                else if (event is Event.RejectedDataSharing) {
                    state = State.FINALIZED
                    return arrayOf(
                        Command.SAVE_DATA_SHARING_REJECTED,
                        Command.FINISH_WORKFLOW
                    )
                }
            }
        }
        // This is the shared fallback for every event the current state ignores.
        return emptyArray()
    }

    private fun isRegionLocationProvided(): Boolean {
        // Presence of the key, not its value, marks that a region was chosen. A stored false still
        // counts as provided.
        return keyValueStore.hasKey("IS_USER_LOCATED_IN_US")
    }

    private fun isLocationUs(): Boolean {
        // Defaults to false when the key is missing, so an unset region reads as non-US.
        return keyValueStore.retrieveBool("IS_USER_LOCATED_IN_US", false)
    }

    private fun isFdaAccepted(): Boolean {
        return keyValueStore.retrieveBool("IS_FDA_WARNING_ACCEPTED", false)
    }

    private fun isDataSharingProvided(): Boolean {
        // Any non-null opt-out value, true or false, counts as a choice made. Only null means the
        // user has not been asked.
        return userConsent.isOptOutEnabled() != null
    }

    private fun getPrivacyPolicyAccepted(): Boolean {
        return keyValueStore.retrieveBool("isPrivacyPolicyShownV8", false)
    }

    /**
     * Constant order follows the order of the checks that pick initialState.
     */
    enum class State {
        SHOW_PRIVACY_POLICY,
        SHOW_LOCATION_FDA_WARNING,
        SHOW_FDA_WARNING,
        SHOW_DATA_SHARING,
        FINALIZED
    }

    sealed class Event {
        data object AcceptedPrivacyPolicy : Event()
        data object IsUsFdaWarningLocation : Event()
        data object IsNotUsFdaWarningLocation : Event()
        data object AcceptFdaWarning : Event()
        object AcceptedDataSharing : Event()
        object RejectedDataSharing : Event()
        object PreviousButtonClick : Event()
    }

    /**
     * These are instructions for the caller, which must carry out each SAVE_ command for the
     * stored flags to change.
     */
    enum class Command {
        SAVE_PRIVACY_ACCEPTED,
        SAVE_LOCATION_FDA_WARNING_US,
        SAVE_LOCATION_FDA_WARNING_NOT_US,
        SAVE_FDA_WARNING_ACCEPTED,
        SAVE_DATA_SHARING_ACCEPTED,
        SAVE_DATA_SHARING_REJECTED,
        FINISH_WORKFLOW,
        SHOW_PREVIOUS_WORKFLOW,
        NAVIGATE_FORWARD,
        NAVIGATE_BACKWARDS
    }
}
