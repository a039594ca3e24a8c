/*
 * Builds a cold flow that emits true, waits, then emits false and completes. The wait runs only
 * while a collector is collecting, and each new collection starts the sequence again.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConnectedBlinkFlow {
    suspend operator fun invoke(states: Pair<DeviceState?, DeviceState?>): Flow<Boolean> = flow {
        // Show the connected animation for two seconds
        emit(true)
        delay(2000L)
        emit(false)
    }
}
