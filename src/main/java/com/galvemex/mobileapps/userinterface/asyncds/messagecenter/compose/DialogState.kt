/*
 * Closed set of states for the fitting dialog, most of them carrying the callbacks it invokes.
 * ConnectionError holds a StateFlow, so its connecting flag can change while the dialog is shown.
 * LowBattery carries the current and required charge percentages.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import kotlinx.coroutines.flow.StateFlow

sealed class DialogState {
    data class Preparing(
        val retry: Boolean,
        val onClose: () -> Unit,
        val onContinue: () -> Unit,
    ) : DialogState()
    data object Applying : DialogState()
    data class LowBattery(
        val currentChargePercentage: Int,
        val requiredChargePercentage: Int,
        val onDismiss: () -> Unit,
    ) : DialogState()
    data class Success(
        val onDismiss: () -> Unit,
    ) : DialogState()
    data class ConnectionError(
        val isConnecting: StateFlow<Boolean>,
        val onDismiss: () -> Unit,
    ) : DialogState()
    data class UnsupportedObjectError(
        val onDismiss: () -> Unit,
    ) : DialogState()
}
