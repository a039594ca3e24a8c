package com.galvemex.mobileapps.application.services

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * [SwitchingService] switches between the real and the demo implementation of a
 * service depending on the demo mode. [currentService] emits the currently active service.
 */
public class SwitchingService<SERVICE> @Inject constructor(
    demoService: DemoService,
    @ServiceType(ServiceTypeValue.Real)
    private val realServiceImpl: SERVICE,
    @ServiceType(ServiceTypeValue.Demo)
    private val demoServiceImpl: SERVICE,
) {
    /**
     * Emits and provides the latest [currentService]. This is necessary for
     * implementing [switchingFlow].
     */
    public val currentService: StateFlow<SERVICE> = demoService.isDemoModeEnabledStateFlow(GlobalScope)
        .map { demoMode ->
            when (demoMode) {
                // Until demo mode emits, initialValue selects the real service; Eagerly in
                // GlobalScope keeps switching for the process lifetime.
                true -> demoServiceImpl
                false -> realServiceImpl
            }
        }
        .stateIn(GlobalScope, SharingStarted.Eagerly, initialValue = realServiceImpl)

    /**
     * Returns the flow obtained by calling [getFlow] on the currently selected service.
     *
     * The flow re-emits on service changes.
     */
    public fun <T> switchingFlow(getFlow: SERVICE.() -> Flow<T>): Flow<T> {
        // flatMapLatest cancels the previous service's flow when the service changes, so its
        // values stop.
        return currentService.flatMapLatest { it.getFlow() }
    }

    /**
     * Returns a state flow of the state flow obtained by calling [getFlow] on the currently selected service.
     *
     * The flow re-emits on service changes.
     */
    public fun <T> switchingStateFlow(getFlow: SERVICE.() -> StateFlow<T>): StateFlow<T> {
        // The initial value is read from the current service's StateFlow at call time. Each call
        // starts another eager collection that never stops.
        return switchingFlow(getFlow).stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            currentService.value.getFlow().value
        )
    }
}
