/*
 * Contract for a flow that reports whether Bluetooth is enabled.
 */
package com.galvemex.mobileapps.application.bluetooth

import kotlinx.coroutines.flow.Flow

interface BluetoothStatus {
    fun isBluetoothEnabledFlow(): Flow<Boolean>
}
