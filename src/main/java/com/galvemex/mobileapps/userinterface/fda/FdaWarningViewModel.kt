/*
 * Holds the state behind the FDA warning screen. On start it loads the warning HTML into the
 * screen's web view, and it tracks whether the acknowledgement box is checked. Continue and Back
 * are routed through IntroductionWorkflowManager. The fragment sets navigateBackOnProceed and the
 * two display flags, and the display flags and state notify data binding on every set.
 */
package com.galvemex.mobileapps.userinterface.fda

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.Bindable
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.HtmlLoader
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import javax.inject.Inject

class FdaWarningViewModel @Inject constructor(
    private val activityManager: ActivityManager,
    private val introductionWorkflowManager: IntroductionWorkflowManager
) : NavigationViewModelBase(), EmptyPermissionProvider {

    private val htmlPageName = "fda_warning_text.html"

    /**
     * Set to true by the fragment when it should not advance. Continue then shows the previous
     * workflow instead of reporting acceptance.
     */
    var navigateBackOnProceed: Boolean = false

    @get:Bindable var displayUserControls: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.displayUserControls)
        }

    @get:Bindable var displayViewTitle: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.displayViewTitle)
        }

    @Bindable
    var state: State = State.NOT_ACKNOWLEDGED
        /**
         * Private, so the only change comes from onAcknowledgementCheckChange. continueEnabled is
         * true only for ACKNOWLEDGED.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.state)
        }

    /**
     * Uses the EmptyPermissionProvider implementation, named with a qualified super call.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<EmptyPermissionProvider>.permissionList

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    /**
     * Loads the asset named by htmlPageName into the license_content_web_view view through
     * activityManager.
     */
    override fun start() {
        HtmlLoader.loadHtmlFile(activityManager, R.id.license_content_web_view,
            htmlPageName)
    }

    /**
     * The result of super is ignored and true is always returned. When user controls are shown,
     * the workflow manager handles going back; otherwise a GoBack event goes to the fragment's
     * navigation handling.
     */
    override fun backPressed(): Boolean {
        super.backPressed()
        if (displayUserControls) introductionWorkflowManager.onPreviousButtonClick()
        else emitEvent(NavigationEvent.GoBack)
        return true
    }

    fun onContinueClicked(view: View) {
        if (navigateBackOnProceed) {
            introductionWorkflowManager.showPreviousWorkflow()
            return
        }
        introductionWorkflowManager.onFdaWarningAccepted()
    }

    fun onAcknowledgementCheckChange(button: CompoundButton, isChecked: Boolean) {
        state = if (isChecked) State.ACKNOWLEDGED else State.NOT_ACKNOWLEDGED
    }

    enum class State(val continueEnabled: Boolean) {
        ACKNOWLEDGED(true),
        NOT_ACKNOWLEDGED(false)
    }
}
