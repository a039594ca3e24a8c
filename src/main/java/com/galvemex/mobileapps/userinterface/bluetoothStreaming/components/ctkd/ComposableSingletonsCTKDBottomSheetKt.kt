/*
 * Holds two composable lambdas that draw CTKDBottomSheet with the sheet shown and with it hidden,
 * both over the background colour read from localColors.current. Their toggle callbacks do
 * nothing, so neither lambda's shown state ever changes.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.ctkd

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

object `ComposableSingletons$CTKDBottomSheetKt` {

    internal var `lambda$-430516502`: @Composable () -> Unit = {
        CTKDBottomSheet(
            isBottomSheetShown = true,
            modifier = Modifier.background(color = localColors.current.background),
            toggleBottomSheet = {},
        )
    }
        /**
         * The private setter lets other code read and invoke the lambda but not replace it.
         */
        private set

    internal var `lambda$-265424990`: @Composable () -> Unit = {
        CTKDBottomSheet(
            isBottomSheetShown = false,
            modifier = Modifier.background(color = localColors.current.background),
            toggleBottomSheet = {},
        )
    }
        private set
}
