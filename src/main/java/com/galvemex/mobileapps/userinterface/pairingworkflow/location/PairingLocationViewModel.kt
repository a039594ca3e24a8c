/*
 * ViewModel shared by the location permission and location error screens; it turns their button
 * clicks and permission results into calls on the pairing location workflow manager. start
 * registers the demo observer and, when coarse and fine location are both already granted, reports
 * a grant at once; stop unregisters the observer. The system permission dialog is not launched
 * here but through a callback the fragment hands over in initializeViews. The demo button's
 * enabled state is mirrored from the demo service observer into a bindable flag.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow.PairingLocationWorkflowManager
import javax.inject.Inject

class PairingLocationViewModel @Inject constructor(
    private val pairingLocationWorkflowManager: PairingLocationWorkflowManager,
    private val activityManager: ActivityManager,
    private val demoService: DemoService,
    private val onboardingWorkflowManagerBase: OnboardingWorkflowManagerBase
) :  ViewModelBase() {

    /**
     * Set only by initializeViews; onAllowLocationButtonClick invoked before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestLocationPermissionCallBack: () -> Unit

    // A missing can-execute state disables the demo button
    private var demoServiceObserver =
        DemoServiceObserver { _, canExecute ->
            canExecuteSetDemoIsEnabled.set(canExecute?.canEnable ?: false)
        }

    /**
     * The layout binds to this flag, and only the demo observer changes it after construction, so
     * the demo button stays disabled until the service reports.
     */
    @get:Bindable
    var canExecuteSetDemoIsEnabled = ObservableBoolean(false)

    override fun start() {
        super.start()

        registerObservers()

        // Both permissions must be granted; if either is missing nothing is reported here and the
        // workflow waits for requestPermissionResultCallback.
        if (activityManager.getCurrentActivity()
                .checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            activityManager.getCurrentActivity()
                .checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            pairingLocationWorkflowManager.onPermissionRequestResult(true)
        }
    }

    override fun stop() {
        super.stop()

        // Pairs with the registration in start, so the observer is only attached while the screen
        // is started.
        unregisterObservers()
    }

    private fun registerObservers() {
        demoService.registerObserverAsync(demoServiceObserver)
    }

    private fun unregisterObservers() {
        demoService.unregisterObserverAsync(demoServiceObserver)
    }

    /**
     * Returning true marks the back press as handled, leaving navigation to the workflow manager.
     */
    override fun backPressed(): Boolean {
        pairingLocationWorkflowManager.onPreviousButtonClick()
        return true
    }

    fun onUseDemoButtonClicked(view: View) {
        onboardingWorkflowManagerBase.useDemoMode()
    }

    fun initializeViews(locationPermissionCallback: () -> Unit) {
        this.requestLocationPermissionCallBack = locationPermissionCallback
    }

    fun requestPermissionResultCallback(isGranted: Boolean) {
        pairingLocationWorkflowManager.onPermissionRequestResult(isGranted)
    }

    fun onTurnOnLocationServicesButtonClick() {
        pairingLocationWorkflowManager.onTurnOnLocationServicesButtonClick()
    }

    fun onAllowLocationButtonClick(view: View) {
        requestLocationPermissionCallBack()
    }

    fun onTryAgainButtonClick(view: View) {
        pairingLocationWorkflowManager.onTryAgain()
    }

    /**
     * The nullable default lets code call this without a View, besides layout click bindings.
     */
    fun onPreviousButtonClick(view: View? = null) {
        pairingLocationWorkflowManager.onPreviousButtonClick()
    }
}
