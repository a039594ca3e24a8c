/*
 * Backs the Stay Connected flag with a nullable boolean state created under a fixed key. A
 * coroutine started at construction mirrors each emitted value into an analytics user property for
 * the rest of the process.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Contains the "real" "Stay Connected" state.
 */
@Singleton
class RealStayConnectedState @Inject constructor(
    stateFactory: ObservableNullableBooleanState.Factory,
    private val analyticsLogger: AnalyticsLogger,
) : StayConnectedState {
    private val state: ObservableNullableBooleanState = stateFactory.create("STAY_CONNECTED")

    override val isStayConnectedEnabled = state.valueFlow

    init {
        maintainUserProperty()
    }

    override fun setStayConnectedEnabled(enabled: Boolean?) {
        state.value = enabled
    }

    // Mirrors every state change into the analytics user property.
    private fun maintainUserProperty() {
        // Runs in GlobalScope, so the collector is never cancelled and outlives any caller.
        GlobalScope.launch {
            state.valueFlow.collect { value ->
                val status = when (value) {
                    true -> "StayConnectedEnabled"
                    false -> "StayConnectedDisabled"
                    // A null value passes null as the status rather than a status string.
                    null -> null
                }
                analyticsLogger.setUserProperty("stay_connected_status", status)
            }
        }
    }
}
