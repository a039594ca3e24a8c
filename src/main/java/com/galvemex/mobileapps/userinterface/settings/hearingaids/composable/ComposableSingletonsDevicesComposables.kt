/*
 * Renders a fixed DevicesScreen with one DeviceButton per DeviceButtonType entry, each given a
 * do-nothing click callback. It uses the same skip check and optional trace pairing as the other
 * singleton lambdas. The buttons are built inside a replaceable group, where one remembered slot
 * is read per entry, in declaration order.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlinx.collections.immutable.toImmutableList

/** Composable Singletons Class for DevicesComposablesKt */
internal object `ComposableSingletons$DevicesComposablesKt` {
    /** Shows the DevicesScreen with one button per button type */
    internal val `lambda$1760980370`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1760980370,
            false,
        ) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && composer.skipping) {
                // This branch is taken when the low two bits of changed equal 2 and the composer
                // can skip; in that case the previous output is kept and the list is not rebuilt.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1760980370,
                        changed,
                        -1,
                        "com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.ComposableSingletons\$DevicesComposablesKt.lambda\$1760980370.<anonymous> (DevicesComposables.kt:72)",
                    )
                }
                // This group is matched by endReplaceGroup below, and the remembered reads inside
                // it must happen in the same order on every pass.
                composer.startReplaceGroup(85023031)
                val items =
                    DeviceButtonType.entries
                        .map { deviceButtonType ->
                            // Keep the same click callback instance across recompositions
                            var onClick = composer.rememberedValue()
                            // Each entry's rememberedValue call reads its own slot, so eight
                            // entries give eight slots. Each slot gets a no-op lambda on the first
                            // pass and returns it on later passes.
                            if (onClick === Composer.Empty) {
                                onClick = {}
                                composer.updateRememberedValue(onClick)
                            }
                            DeviceButton(
                                buttonType = deviceButtonType,
                                onClick = onClick as () -> Unit,
                            )
                        }
                composer.endReplaceGroup()
                // The mapped list is copied into an immutable list before it is handed to
                // DevicesScreen, and the changed flags are passed as 0.
                DevicesScreen(
                    buttons = items.toImmutableList(),
                    composer,
                    0,
                )
                // This ends the trace event that was started under the same isTraceInProgress
                // check.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
