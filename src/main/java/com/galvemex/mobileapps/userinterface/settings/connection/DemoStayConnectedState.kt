/*
 * Holds the demo-mode Stay Connected flag only in memory, with no persistence or analytics.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class DemoStayConnectedState @Inject constructor() : StayConnectedState {
    /**
     * Starts at true; null is accepted and emitted like any other value.
     */
    private val mutableStayConnected = MutableStateFlow<Boolean?>(true)

    override val isStayConnectedEnabled = mutableStayConnected.asStateFlow()

    override fun setStayConnectedEnabled(enabled: Boolean?) {
        mutableStayConnected.value = enabled
    }
}
