/*
 * Holds two fixed composable lambdas. One renders the HFC-disabled bottom sheet content with an
 * empty get-it callback. The other renders WideBandScreen in a Connected state built from fixed
 * flags and no-op callbacks.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState

internal object `ComposableSingletons$WideBandComposablesKt` {
  internal val hfcDisabledBottomSheetContent: @Composable () -> Unit = {
      HFCDisabledBottomSheetContent(onGetItClicked = {  })
  }

  /**
   * Fixed flags: SCIF off, adaptive Bluetooth on and able to execute.
   */
  internal val connectedWideBandScreen: @Composable () -> Unit = {
      val previewConnectedState = WideBandState(
          isScifEnabled = false,
          isAdaptiveBluetoothEnabled = true,
          adaptiveBluetoothCanExecute = true,
          onAdaptiveBluetoothSwitched = { },
          onClosePressed = { }
      )
      WideBandScreen(ConnectionAwareState.Connected(previewConnectedState))
  }
}
