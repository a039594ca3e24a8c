/*
 * Shows a dialog that offers to reconnect or to dismiss. initializeViews must hand over the owning
 * DialogFragmentBase before start is called, because start checks a flag and throws if it was
 * never set. Both start and stop close the dialog when the application state is BACKGROUND. The
 * reconnect button closes the dialog, logs an analytics event and then starts an asynchronous
 * connect.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.idledialog

import android.view.View
import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.platformabstraction.ApplicationState
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class IdleDialogViewModel(
        private val connectionService: ConnectionService,
        private val applicationStateProvider: ApplicationStateProvider,
        private val analyticsDispatcher: AnalyticsDispatcher) : ViewModelBase() {

    private var areViewsInitialized: Boolean = false
    /**
     * Only initializeViews sets this. Reading it earlier, as the button handlers would, throws
     * Kotlin's uninitialized-property exception, so the flag above lets start fail with a clearer
     * message instead.
     */
    private lateinit var dialogFragment: DialogFragmentBase<IdleDialogViewModel>

    override fun start() {
        super.start()
        ensureViewsAreInitialized()

        if (applicationStateProvider.applicationState == ApplicationState.BACKGROUND) {
            dialogFragment.dismiss()
        }
    }

    override fun stop() {
        super.stop()
        if (applicationStateProvider.applicationState == ApplicationState.BACKGROUND) {
            // When stopping in the background, the dialog is closed with dismissAllowingStateLoss,
            // which does not fail if the fragment's state has already been saved.
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    fun initializeViews(dialogFragment: DialogFragmentBase<IdleDialogViewModel>) {
        this.dialogFragment = dialogFragment
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    fun onReconnectButtonClicked(view: View) {
        dialogFragment.dismiss()
        analyticsDispatcher.logEventAsync(Event.connectingRetry, null)
        connectionService.connectAsync()
    }

    fun onDismissButtonClicked(view: View) {
        dialogFragment.dismiss()
    }
}
