/*
 * Holds one shared lambda that shows RemovedOAPDialog, typed to run inside AnimatedVisibilityScope
 * as animated content.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$RemoveOAPComposablesKt` {
    val `lambda$33431870`: @Composable AnimatedVisibilityScope.() -> Unit = {
        RemovedOAPDialog()
    }
}
