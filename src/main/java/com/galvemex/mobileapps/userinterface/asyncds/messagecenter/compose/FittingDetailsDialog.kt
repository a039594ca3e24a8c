/*
 * Shows a modal dialog whose content is picked by the given DialogState, one branch per state. The
 * caller owns the state and its callbacks, and each branch passes that state's values and
 * callbacks to a matching composable. So retrying, continuing or closing happens only through
 * those callbacks. The ConnectionError branch collects its reconnecting flag from a flow while the
 * lifecycle is at least started, so that branch recomposes whenever the flow emits.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FittingDetailsDialog(
    dialogState: DialogState,
) {
    // With an empty onDismissRequest, back presses and taps outside do nothing. The dialog goes
    // away only when the caller stops composing it.
    BasicAlertDialog(
        onDismissRequest = {},  // Dismiss requests are ignored
    ) {
        Card(
            colors = CardDefaults.elevatedCardColors(
                containerColor = localColors.current.dialogContainer,
            ),
        ) {
            // States that carry data are matched with "is" so their fields smart-cast. Applying is
            // matched by equality because it carries nothing.
            when (dialogState) {
                is DialogState.Preparing -> Preparing(
                    retry = dialogState.retry,
                    onClose = dialogState.onClose,
                    onContinue = dialogState.onContinue,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Applying passes no callbacks, so the user has no way to leave the dialog while
                // it is shown.
                DialogState.Applying -> Applying(
                    modifier = Modifier.fillMaxWidth(),
                )
                is DialogState.Success -> Success(
                    onDismiss = dialogState.onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                )
                is DialogState.ConnectionError -> ConnectionError(
                    reconnecting = dialogState.isConnecting.collectAsStateWithLifecycle().value,
                    onDismiss = dialogState.onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                )
                is DialogState.UnsupportedObjectError -> UnsupportedObjectError(
                    onDismiss = dialogState.onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                )
                is DialogState.LowBattery -> LowBattery(
                    type = dialogState.currentChargePercentage,
                    level = dialogState.requiredChargePercentage,
                    onDismiss = dialogState.onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
