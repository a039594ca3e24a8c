/*
 * Backs the pairing introduction screen, turning its buttons into pairing workflow steps, demo
 * mode and instruction dialogs. The fragment must pass its binding to initializeViews before
 * start, which throws otherwise. While observers are registered, a DemoService observer keeps the
 * observable flag canExecuteSetDemoIsEnabled in step with the reported canEnable value.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.databinding.PairingIntroductionFragmentBinding
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager

import javax.inject.Inject

class PairingIntroductionViewModel @Inject constructor(
        private val activityManager: ActivityManager,
        private val pairingWorkflowManager: PairingWorkflowManager,
        private val demoService: DemoService,
        private val onboardingWorkflowManagerBase: OnboardingWorkflowManagerBase
) : PermissionViewModelBase(), EmptyPermissionProvider {

    private var areViewsInitialized = false

    /**
     * A null execution state counts as disabled, so the flag stays false until the service reports
     * canEnable as true.
     */
    private val demoServiceObserver = DemoServiceObserver { _, execute ->
        canExecuteSetDemoIsEnabled.set(execute?.canEnable ?: false)
    }

    var canExecuteSetDemoIsEnabled = ObservableBoolean(false)

    /**
     * Uses the EmptyPermissionProvider default for the permission map instead of any version from
     * PermissionViewModelBase.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<EmptyPermissionProvider>.permissionList

    override fun start() {
        super.start()

        ensureViewsAreInitialized()
    }

    override fun backPressed(): Boolean {
        // The base handler's result is ignored; back always moves the pairing workflow to its
        // previous step and returns true.
        super.backPressed()

        pairingWorkflowManager.onPreviousButtonClick()
        return true
    }

    /**
     * Called from the fragment's click listener after any permission check, and from
     * onPermissionGranted.
     */
    public fun onStartButtonClicked() {
        pairingWorkflowManager.onNextButtonClick()
    }

    fun onUseDemoButtonClicked(view: View) {
        onboardingWorkflowManagerBase.useDemoMode()
    }

    fun onShowNonRechargeableInstructionsButtonClicked(view: View) {
        showPairingInstructions(false)
    }

    fun onShowRechargeableInstructionsButtonClicked(view: View) {
        showPairingInstructions(true)
    }

    fun initializeViews(binding: PairingIntroductionFragmentBinding) {
        // Lets the description TextView scroll its own text when the text is longer than the view.
        binding.pairingintroductionDescriptionTextview.movementMethod = ScrollingMovementMethod()

        areViewsInitialized = true
    }

    @Throws(RuntimeException::class)
    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    /**
     * Pairs with unregisterObservers, so the same observer instance is both added and removed.
     */
    override fun registerObservers() {
        demoService.registerObserverAsync(demoServiceObserver)
    }

    override fun unregisterObservers() {
        demoService.unregisterObserverAsync(demoServiceObserver)
    }

    private fun showPairingInstructions(isRechargeableHi: Boolean) {
        val pairingInstructionsFragment = PairingInstructionsFragment()
        pairingInstructionsFragment.isRechargeableHi = isRechargeableHi

        // The cast requires the current activity to be an AppCompatActivity. When isValid() fails,
        // nothing is shown and the new fragment is dropped. The flag is set before show so the
        // fragment's onCreateView can pass it on.
        val activity = activityManager.currentActivity as AppCompatActivity
        if (activity.isValid()) {
            pairingInstructionsFragment.show(activity.supportFragmentManager, "PairingInstructionsFragment")
        }
    }
}
