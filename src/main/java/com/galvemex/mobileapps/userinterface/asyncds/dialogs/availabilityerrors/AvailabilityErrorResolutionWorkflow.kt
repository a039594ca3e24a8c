/*
 * Drives a sequence of resolution screens, one per availability error, inside a host fragment
 * container. A caller must call prepare and then start. prepare stores the host, the errors and
 * the callbacks and moves the state from INITIALIZED to READY. start moves it to RUNNING and shows
 * the screen for the first queued error. Each screen calls continueWorkflow to advance or
 * cancelWorkflow to abort, and the success callback runs once the queue is empty. Every finish
 * path clears all fields and returns to INITIALIZED, so the same instance can be prepared again.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps.DeviceDisconnectedFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps.LowBatteryFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps.NetworkDisconnectedFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps.UnsupportedObjectFragment
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError.BATTERY_BELOW_THRESHOLD
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError.HAS_MISSING_SIDES
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError.NO_INTERNET
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError.UNSUPPORTED_OBJECTS

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class AvailabilityErrorResolutionWorkflow {

    /**
     * Lifecycle state that gates each public method; calls made in the wrong state are silently
     * ignored, except cancelWorkflow.
     */
    private var workflowState: InternalWorkflowState = InternalWorkflowState.INITIALIZED
    private var availabilityErrorsToResolve: Queue<RemoteFittingAvailabilityError> = ConcurrentLinkedQueue()
    private var hostFragmentManager: FragmentManager? = null
    /**
     * -1 marks that no container is set, and reset restores it.
     */
    private var hostFragmentContainerId: Int = -1
    private var onSuccessHandler: (() -> Unit)? = null
    private var onCancelHandler: (() -> Unit)? = null
    /**
     * Only the no-internet screen receives this flag.
     */
    private var isApplyingAdjustment: Boolean = false

    fun prepare(
        fragmentManager: FragmentManager,
        containerId: Int,
        availabilityErrors: Collection<RemoteFittingAvailabilityError>,
        onSuccess: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        isApplying: Boolean = false
    ) {
        // A second prepare is ignored while the workflow is ready, running or finishing; the state
        // must be back at INITIALIZED first.
        if (workflowState != InternalWorkflowState.INITIALIZED) {
            return
        }
        hostFragmentManager = fragmentManager
        hostFragmentContainerId = containerId
        // Replaces the default empty queue with one built by asOrderedQueue, which sets the order
        // in which the screens appear.
        availabilityErrorsToResolve = availabilityErrors.asOrderedQueue()
        onSuccessHandler = onSuccess
        onCancelHandler = onCancel
        isApplyingAdjustment = isApplying
        workflowState = InternalWorkflowState.READY
    }

    fun start() {
        if (workflowState == InternalWorkflowState.READY) {
            workflowState = InternalWorkflowState.RUNNING
            moveToNextStage()
        }
    }

    /**
     * Ends a running workflow without invoking either callback.
     */
    fun stop() {
        if (workflowState == InternalWorkflowState.RUNNING) {
            finishWorkflow()
        }
    }

    fun continueWorkflow() {
        if (workflowState == InternalWorkflowState.RUNNING) {
            moveToNextStage()
        }
    }

    /**
     * There is no state check here, so the cancel callback runs whenever one is set, even if the
     * workflow is not running.
     */
    fun cancelWorkflow() {
        finishWorkflowWithResult(true)
    }

    private fun finishWorkflowWithResult(isCancelled: Boolean) {
        // The state is FINISHED while the callback runs, so start, prepare or continueWorkflow
        // called from inside the callback are ignored.
        workflowState = InternalWorkflowState.FINISHED
        if (isCancelled) {
            onCancelHandler?.invoke()
        } else {
            onSuccessHandler?.invoke()
        }
        resetWorkflow()
    }

    private fun finishWorkflow() {
        workflowState = InternalWorkflowState.FINISHED
        resetWorkflow()
    }

    private fun resetWorkflow() {
        hostFragmentManager = null
        hostFragmentContainerId = -1
        availabilityErrorsToResolve.clear()
        onSuccessHandler = null
        onCancelHandler = null
        isApplyingAdjustment = false
        workflowState = InternalWorkflowState.INITIALIZED
    }

    /**
     * Each call consumes one error. poll returns null on an empty queue, and that ends the
     * workflow with success. Example: with two errors, start shows the first screen, the first
     * continueWorkflow shows the second, and the second continueWorkflow runs the success
     * callback.
     */
    private fun moveToNextStage() {
        val availabilityError = availabilityErrorsToResolve.poll()
        // The when has no else branch, so it covers every constant of
        // RemoteFittingAvailabilityError plus null.
        val resolutionScreen = when (availabilityError) {
            HAS_MISSING_SIDES -> DeviceDisconnectedFragment.getInstance()
            UNSUPPORTED_OBJECTS -> UnsupportedObjectFragment.getInstance()
            BATTERY_BELOW_THRESHOLD -> LowBatteryFragment.getInstance()
            NO_INTERNET -> NetworkDisconnectedFragment.getInstance(isApplyingAdjustment)
            null -> null
        }
        if (resolutionScreen != null) {
            transitionTo(resolutionScreen)
        } else {
            finishWorkflowWithResult(false)
        }
    }

    private enum class InternalWorkflowState {
        INITIALIZED,
        READY,
        RUNNING,
        FINISHED
    }

    /**
     * Fragments are tagged with their class simple name. If a fragment with that tag is already in
     * the manager, no transaction is made, so a shown screen is not replaced by a new instance.
     * With no host manager set, nothing happens.
     */
    private fun transitionTo(fragment: Fragment) {
        val fragmentToBeShown = hostFragmentManager?.findFragmentByTag(fragment.javaClass.simpleName)
        if (fragmentToBeShown == null) {
            // replace removes whatever fragment occupies the container, so only one resolution
            // screen is shown at a time.
            hostFragmentManager
                ?.beginTransaction()
                ?.replace(hostFragmentContainerId, fragment, fragment.javaClass.simpleName)
                ?.commit()
        }
    }
}
