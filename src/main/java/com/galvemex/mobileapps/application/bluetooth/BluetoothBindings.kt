/*
 * Hilt module that binds BluetoothStatus three ways: an unqualified injection gets the switching
 * implementation, and the Demo and Real ServiceType qualifiers select the demo or adapter-backed
 * implementation.
 */
package com.galvemex.mobileapps.application.bluetooth

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import dagger.Binds
import dagger.Module

@Module
abstract class BluetoothBindings {
    @Binds
    abstract fun bindDefaultBluetoothStatus(switchingBluetoothStatus: SwitchingBluetoothStatus): BluetoothStatus

    @Binds
    @ServiceType(type = ServiceTypeValue.Demo)
    abstract fun bindDemoBluetoothStatus(demoBluetoothStatus: DemoBluetoothStatus): BluetoothStatus

    @Binds
    @ServiceType(type = ServiceTypeValue.Real)
    abstract fun bindRealBluetoothStatus(bluetoothStatusImpl: BluetoothStatusImpl): BluetoothStatus

}
