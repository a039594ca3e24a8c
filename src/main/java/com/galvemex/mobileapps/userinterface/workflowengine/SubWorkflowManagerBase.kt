package com.galvemex.mobileapps.userinterface.workflowengine

import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable

@Suppress("PropertyName")
/**
 * Can be used, by extending it, to easily implement sub-workflow logic. If this is not desirable
 * then simply implement the [SubWorkflowManager] interface instead.
 * @property isStandalone Whether the workflow is run standalone or not.
 *
 * @property onFinish Callback is as defined in [SubWorkflowManager.start]. Will also give access if needed.
 * @property onSubWorkflowRequested Callback is as defined in [SubWorkflowManager.start]. Will also give access if needed.
 * @property onPreviousWorkflowRequested Callback is as defined in [SubWorkflowManager.start]. Will also give access if needed.
 */
abstract class SubWorkflowManagerBase(private val workflowScreenControllable: WorkflowScreenControllable) :
    SubWorkflowManager {
    /**
     * finish() sets this back to false, so each standalone run has to set it again.
     */
    @JvmField
    var isStandalone: Boolean = false
    @JvmField
    protected var onFinish: (() -> Unit)? = null
    @JvmField
    protected var onPreviousWorkflowRequested: (() -> Unit)? = null
    @JvmField
    protected var onSubWorkflowRequested: ((SubWorkflowType, Boolean, NavigationDirection) -> Unit)? =
        null

    // The sub-workflows set and read these in the accessor form.
    fun setStandalone(value: Boolean) { isStandalone = value }
    protected fun getOnFinish() = onFinish
    protected fun setOnFinish(value: (() -> Unit)?) { onFinish = value }
    protected fun setOnPreviousWorkflowRequested(value: (() -> Unit)?) { onPreviousWorkflowRequested = value }
    protected fun setOnSubWorkflowRequested(value: ((SubWorkflowType, Boolean, NavigationDirection) -> Unit)?) { onSubWorkflowRequested = value }

    /**
     * Resets the three invocable workflow callbacks once they have been successfully executed or we no longer need them.
     */
    fun resetCallbacks() {
        onFinish = null
        onPreviousWorkflowRequested = null
        onSubWorkflowRequested = null
    }

    /**
     * Calls on the [onFinish] callback.
     */
    protected fun finish() {
        // The standalone screen is finished before the parent's onFinish runs.
        if (isStandalone) {
            workflowScreenControllable.finishStandaloneWorkflow()
        }
        // The callback is copied before resetCallbacks clears the field. A second finish() then
        // finds null and calls nothing, and callbacks set while onFinish runs are not wiped.
        val onFinish = onFinish
        resetCallbacks()
        onFinish?.invoke()
        // This is cleared only after onFinish has returned, so the flag still reads true while
        // onFinish runs.
        isStandalone = false
    }

    fun requestSubWorkflow(
        subWorkflowType: SubWorkflowType,
        resetWorkflow: Boolean,
        navigationDirection: NavigationDirection
    ) {
        // The same copy, clear, then invoke order as finish(), so a request is delivered at most
        // once.
        val onSubWorkflowRequested = onSubWorkflowRequested
        resetCallbacks()
        onSubWorkflowRequested?.invoke(subWorkflowType, resetWorkflow, navigationDirection)
    }

    fun showPreviousWorkflow() {
        val onPreviousWorkflowRequested = onPreviousWorkflowRequested
        resetCallbacks()
        // The back navigation runs before the parent's callback, and it runs even when no callback
        // is set.
        workflowScreenControllable.navigateBack()
        onPreviousWorkflowRequested?.invoke()
    }
}
