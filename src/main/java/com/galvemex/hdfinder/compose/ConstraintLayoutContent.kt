// Uses ConstraintLayout's published internal API (CompositionSource, RawConstraintSet, reset)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Composes the Find My Hearing Aids map inside a ConstraintLayoutScope and keeps the constraint
 * snapshots current. Each invoke writes contentTracker, claims the composition source if it is
 * still unknown, resets the scope, lays out the map in a Column and may add a no-internet warning.
 * After the composition is applied, a remembered ConstraintSetSnapshot captures the resulting
 * constraints into start and end or sends them to channel.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Content builder for the ConstraintLayout.
 *
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val isInternetAvailable: Boolean,
    private val findMyHearingAidsSettings: FindMyHearingAidsSettings,
    private val hasMapBeenInitialized: MutableState<Boolean>,
    private val hasFeatureStateBeenChanged: MutableState<Boolean>,
    private val isActualMapSettingStateConfigured: MutableState<Boolean>,
    private val mapConfiguration: MapConfiguration,
    private val mapState: MapState,
    private val sheetVisibleHeight: IntState,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The scope is reset before the children compose, so constraints from the previous pass
        // are cleared before the new ones are added.
        scope.reset()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            hdfinderMap(
                mapInitializationState = MapInitializationState(
                    isFindMyHearingAidsEnabled = findMyHearingAidsSettings.isEnabled,
                    hasMapBeenInitialized = hasMapBeenInitialized,
                    hasFeatureStateBeenChanged = hasFeatureStateBeenChanged,
                    isActualMapSettingStateConfigured = isActualMapSettingStateConfigured
                ),
                mapConfiguration = mapConfiguration,
                mapState = mapState,
                sheetVisibleHeight = sheetVisibleHeight,
                coroutineScope = coroutineScope,
            )
        }

        // The warning appears only when the feature is enabled and there is no internet. With the
        // feature disabled, it stays hidden even when offline.
        if (!isInternetAvailable && findMyHearingAidsSettings.isEnabled) {
            NoInternetConnectionWarning()
        }

        // Ensure constraints are up to date on each recompose
        val snapshotCallback = remember(scope, channel) {
            // The callback is keyed on scope and channel only, so one instance is reused across
            // recompositions. start and end are held by reference and need no key.
            ConstraintSetSnapshot(scope, start, end, channel)
        }
        SideEffect(snapshotCallback)
    }
}
