/*
 * Shows the network-disconnected step of an availability-error resolution workflow and moves the
 * workflow on once the device is online again. The fragment must call initializeViews with its
 * binding before start. Start checks that and then registers a connectivity observer, and stop
 * removes it. Connectivity is checked both when the observer fires and on each resume, so a
 * connection restored while the screen was stopped still continues the workflow. The cancel button
 * ends the workflow instead.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps

import android.graphics.Paint
import android.view.View

import androidx.databinding.Bindable

import com.galvemex.mobileapps.platformabstraction.WebConnectivity
import com.galvemex.mobileapps.userinterface.asyncds.common.NetworkConnectivityObserver
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.AvailabilityErrorResolutionWorkflow
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.databinding.AdsAvailabilityErrorNetworkDisconnectedFragmentBinding

class NetworkDisconnectedViewModel(
    private val availabilityErrorResolutionWorkflow: AvailabilityErrorResolutionWorkflow,
    private val webConnectivity: WebConnectivity
) : ViewModelBase() {

    /**
     * Exposed to the layout through data binding, so setting it from initializeViews refreshes any
     * view bound to it.
     */
    @get:Bindable
    var applyingFitting = false
        private set(value) {
            field = value
            // data-binding id of applyingFitting
            notifyPropertyChanged(11)
        }

    private var areViewsInitialized = false

    /**
     * The callback continues the workflow only when isConnectedToInternet is true, so a
     * notification that arrives while still offline leaves the dialog showing.
     */
    private val networkConnectivityObserver = NetworkConnectivityObserver {
        if (webConnectivity.isConnectedToInternet) {
            availabilityErrorResolutionWorkflow.continueWorkflow()
        }
    }

    override fun start() {
        super.start()
        // The check runs before registration, so a view model that was never initialized throws
        // before it adds an observer.
        ensureViewsAreInitialized()
        registerObservers()
    }

    override fun resume() {
        super.resume()
        // The observer is unregistered while stopped, so this catches a reconnection that happened
        // in the meantime.
        if (webConnectivity.isConnectedToInternet) {
            availabilityErrorResolutionWorkflow.continueWorkflow()
        }
    }

    override fun stop() {
        super.stop()
        unregisterObservers()
    }

    fun initializeViews(
        binding: AdsAvailabilityErrorNetworkDisconnectedFragmentBinding,
        isApplying: Boolean
    ) {
        // Replaces the button's paint flags with underline alone, so the close action is drawn as
        // underlined text.
        binding.adsNetworkDisconnectedDialogCloseButton.paintFlags =
            Paint.UNDERLINE_TEXT_FLAG
        applyingFitting = isApplying
        areViewsInitialized = true
    }

    fun onCancelButtonClicked(view: View) {
        availabilityErrorResolutionWorkflow.cancelWorkflow()
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private fun registerObservers() {
        webConnectivity.registerObserver(networkConnectivityObserver)
    }

    private fun unregisterObservers() {
        webConnectivity.unregisterObserver(networkConnectivityObserver)
    }
}
