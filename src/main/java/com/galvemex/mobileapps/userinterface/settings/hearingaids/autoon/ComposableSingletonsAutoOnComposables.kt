/*
 * Renders a fixed AutoOnScreen in a connected state where auto-on can be set and is enabled. It is
 * held as one composable lambda instance keyed by its integer id. The lambda either skips its body
 * or runs it between optional trace events, reusing a do-nothing toggle callback that it keeps in
 * the composer's remembered slot.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState

/** Composable Singletons Class for AutoOnComposablesKt */
internal object `ComposableSingletons$AutoOnComposablesKt` {
    /** Shows the AutoOnScreen with a connected state and enabled auto-on */
    internal val `lambda$1760985540`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1760985540,
            false,
        ) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && composer.skipping) {
                // This branch is taken when the low two bits of changed equal 2 and the composer
                // allows skipping. For changed = 2, the test 2 and 3 gives 2, so the earlier
                // output is kept; for changed = 0 it gives 0, and the body runs.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // The trace event is only started while tracing is active; traceEventEnd below
                    // uses the same check, so the start and end stay paired.
                    traceEventStart(
                        1760985540,
                        changed,
                        -1,
                        "com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon.ComposableSingletons\$AutoOnComposablesKt.lambda\$1760985540.<anonymous> (AutoOnComposables.kt:98)",
                    )
                }
                // Keep the same callback instance across recompositions
                var onAutoOnEnabledChange = composer.rememberedValue()
                // Composer.Empty means nothing is stored yet, so the no-op lambda is created and
                // saved only once, and later passes read back that instance.
                if (onAutoOnEnabledChange === Composer.Empty) {
                    onAutoOnEnabledChange = { _: Boolean -> }
                    composer.updateRememberedValue(onAutoOnEnabledChange)
                }
                AutoOnScreen(
                    state =
                        ConnectionAwareState.Connected(
                            AutoOnViewState(
                                canSetAutoOn = true,
                                isAutoOnEnabled = true,
                                onAutoOnEnabledCheckedChanged = onAutoOnEnabledChange as (Boolean) -> Unit,
                            ),
                        ),
                    composer,
                    0,
                )
                // Closes the trace event opened above.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
