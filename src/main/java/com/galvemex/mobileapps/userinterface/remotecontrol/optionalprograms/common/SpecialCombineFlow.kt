/*
 * Cold flow that filters slider states by live boolean flags: each collect starts its own combine
 * over the flag flows and filters again whenever any flag changes.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the flag flows and emits the slider states whose flag at the same index is set.
 */
class SpecialCombineFlow(
    private val flowArray: Array<Flow<Boolean>>,
    private val state: AdvancedSettingsOAPPreviewState,
) : Flow<ImmutableList<AdvancedSettingsOAPPreviewState.SliderStateImpl>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<AdvancedSettingsOAPPreviewState.SliderStateImpl>>) {
        // combine emits nothing until every flag flow has emitted once, then runs on any change;
        // flag i gates internalSliderStates[i], so flags true, false, true keep states 0 and 2.
        combine(*flowArray) { values: Array<Boolean> ->
            val enabled = state.internalSliderStates.filterIndexed { index, _ -> values[index] }
            enabled.toImmutableList()
        }.collect(collector)
    }
}
