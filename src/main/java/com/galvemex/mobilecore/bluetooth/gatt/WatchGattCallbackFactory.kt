/*
 * Assisted factory for WatchGattCallback: the scope and logger come from each call, and Dagger
 * injects the rest.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface WatchGattCallbackFactory {
    fun create(scope: CoroutineScope, logger: BluetoothLogger): WatchGattCallback
}
