/*
 * Drives the new-message dialog. It keeps the dialog fragment passed to initializeViews, checks on
 * start that one was given, and dismisses it from either button. The apply button first runs
 * AdsWorkflow, forwarding the workflow's events through this model's emitEvent.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage

import android.view.View
import androidx.fragment.app.DialogFragment
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject

class MessageAvailableDialogViewModel @Inject constructor(
    private val adsWorkflow: AdsWorkflow,

    ) : NavigationViewModelBase(), BluetoothConnectRequestProvider {
    private var areViewsInitialized = false


    /**
     * Reading this before initializeViews would throw UninitializedPropertyAccessException. The
     * flag check in start fails earlier with a clearer message.
     */
    private lateinit var mDialogFragment: DialogFragment

    fun initializeViews(dialogFragment: DialogFragment) {
        this.mDialogFragment = dialogFragment
        areViewsInitialized = true
    }

    override fun start() {
        super.start()
        prepareUI()
    }

    override fun registerObservers() {
        // no observers to be registered
    }

    override fun unregisterObservers() {
        // no observers to be unregistered
    }

    private fun prepareUI() {
        ensureViewsAreInitialized()
    }

    fun onApplyAdjustmentButtonClicked(view: View) {
        // Passing true lets the workflow switch to the devices tab. Navigation events are emitted
        // before the dialog is dismissed.
        adsWorkflow.start({ emitEvent(it) }, true)
        mDialogFragment.dismiss()
    }

    fun onCloseButtonClicked(view: View) {
        mDialogFragment.dismiss()
    }

    /**
     * Throws RuntimeException when start runs before initializeViews.
     */
    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }
}
