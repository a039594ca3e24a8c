/*
 * Switches the Stay Connected flag between the demo and real stores as demo mode changes. Reads
 * follow whichever store is active and re-subscribe on each switch. Writes go to the store that is
 * active at call time, so each mode keeps its own value.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Delegates to either the [DemoStayConnectedState] or the [RealStayConnectedState] depending on
 * whether demo mode is enabled.
 */
@Singleton
class StayConnectedStateImpl @Inject constructor(
    private val realStayConnectedState: RealStayConnectedState,
    private val demoStayConnectedState: DemoStayConnectedState,
    demoService: DemoService,
) : StayConnectedState {
    /**
     * Holds the real store until demo mode emits; Eagerly keeps it updated even with no
     * collectors.
     */
    private val currentState: StateFlow<StayConnectedState> =
        demoService.isDemoModeEnabledStateFlow(GlobalScope).map { demoModeEnabled ->
            when (demoModeEnabled) {
                true -> demoStayConnectedState
                false -> realStayConnectedState
            }
        }.stateIn(GlobalScope, SharingStarted.Eagerly, realStayConnectedState)

    /**
     * On a switch, flatMapLatest drops the old store's flow, so the flag jumps to the new store's
     * value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val isStayConnectedEnabled: StateFlow<Boolean?> =
        currentState.flatMapLatest { it.isStayConnectedEnabled }
            .stateIn(GlobalScope, SharingStarted.Eagerly, currentState.value.isStayConnectedEnabled.value)

    override fun setStayConnectedEnabled(enabled: Boolean?) {
        currentState.value.setStayConnectedEnabled(enabled)
    }
}
