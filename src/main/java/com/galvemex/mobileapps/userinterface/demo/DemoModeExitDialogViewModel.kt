/*
 * Handles the two buttons of the demo-mode exit dialog. initializeViews stores the dialog so the
 * handlers can dismiss it. Until it is called, the safe calls skip dismissal.
 */
package com.galvemex.mobileapps.userinterface.demo

import android.view.View
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import javax.inject.Inject

class DemoModeExitDialogViewModel @Inject constructor(
    private val demoService: DemoService,
    private val onboardingWorkflowManagerBase: OnboardingWorkflowManagerBase
) : ViewModelBase() {

    /**
     * Null until initializeViews runs. Nothing here clears it afterwards, so the view model keeps
     * the fragment from then on.
     */
    private var dialogFragment: DialogFragmentBase<DemoModeExitDialogViewModel>? = null

    fun initializeViews(dialogFragment: DialogFragmentBase<DemoModeExitDialogViewModel>) {
        this.dialogFragment = dialogFragment
    }

    fun onOkButtonClicked(view: View) {
        // Demo mode is switched off first, then the dialog closes and onboarding starts.
        demoService.setIsEnabledAsync(false)
        dialogFragment?.dismiss()
        onboardingWorkflowManagerBase.startOnboarding()
    }

    fun onCancelButtonClicked(view: View) {
        dialogFragment?.dismiss()
    }
}
