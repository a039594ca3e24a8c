/*
 * Exposes one Bluetooth-enabled flow, built once by SwitchingService.switchingFlow with a lambda
 * that calls isBluetoothEnabledFlow on whichever BluetoothStatus the service supplies.
 */
package com.galvemex.mobileapps.application.bluetooth

import com.galvemex.mobileapps.application.services.SwitchingService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SwitchingBluetoothStatus @Inject constructor(
    switchingService: SwitchingService<BluetoothStatus>
) : BluetoothStatus {

    private val bluetoothEnabledFlow: Flow<Boolean> = switchingService.switchingFlow {
        isBluetoothEnabledFlow()
    }

    override fun isBluetoothEnabledFlow(): Flow<Boolean> = bluetoothEnabledFlow
}
