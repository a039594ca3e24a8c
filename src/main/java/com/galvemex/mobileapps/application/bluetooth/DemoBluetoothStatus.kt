/*
 * Demo implementation: each collection emits a single value, isBluetoothEnabled from the demo
 * state holder's current state read at collect time, and then completes. The mapping lambda given
 * to the factory returns the DemoModeInfo unchanged.
 */
package com.galvemex.mobileapps.application.bluetooth

import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.DemoModeStateHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DemoBluetoothStatus @Inject constructor(demoModeStateHolderFactory: DemoModeStateHolder.Factory) : BluetoothStatus {

    private val stateHolder: DemoModeStateHolder<DemoModeInfo> = demoModeStateHolderFactory.build { demoModeInfo -> demoModeInfo }

    override fun isBluetoothEnabledFlow(): Flow<Boolean> = bluetoothEnabledFlow

    private val bluetoothEnabledFlow: Flow<Boolean> = flow {
        emit(stateHolder.getCurrentState().isBluetoothEnabled)
    }
}
