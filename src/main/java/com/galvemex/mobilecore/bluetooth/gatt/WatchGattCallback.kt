/*
 * Turns Android's BluetoothGattCallback callbacks into coroutine flows. Each callback wraps its
 * arguments in a GattEvent and queues it with trySend on an unbounded channel. The channel is read
 * through receiveAsFlow and shared in the injected scope. Characteristic notifications use their
 * own channel and flow, while every other callback feeds events. Some callbacks log through
 * bluetoothLogger before they queue. Both the API 33 and the legacy overloads of read and changed
 * are handled, and the legacy ones skip the event when the characteristic's value is null.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import androidx.annotation.RequiresApi
import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/**
 * Assisted injection: a factory supplies the coroutine scope and the logger each time an instance
 * is created.
 */
class WatchGattCallback @AssistedInject internal constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val bluetoothLogger: BluetoothLogger,
) : BluetoothGattCallback() {

    /**
     * With UNLIMITED capacity, trySend does not fail for lack of space, so the platform's callback
     * thread never has to wait for a collector.
     */
    private val _events = Channel<GattEvent>(Channel.UNLIMITED)
    /**
     * shareIn runs one collector of the channel and broadcasts to every subscriber, starting with
     * the first subscriber and stopping after the last one leaves. Events sent while nobody is
     * subscribed stay in the channel until collection starts again.
     */
    val events: SharedFlow<GattEvent> = _events.receiveAsFlow()
        .shareIn(scope, SharingStarted.WhileSubscribed())

    /**
     * Keeping notifications apart lets them be collected without mixing with the request/response
     * events that go to events.
     */
    private val _characteristicChangedEvents = Channel<CharacteristicChanged>(Channel.UNLIMITED)
    val characteristicChangedEvents: Flow<CharacteristicChanged> =
        _characteristicChangedEvents.receiveAsFlow()
            .shareIn(scope, SharingStarted.WhileSubscribed())

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // The status passes through unchecked, so subscribers must judge success themselves.
        _events.trySend(CharacteristicWritten(characteristic, status))
    }

    override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
        // The transmit and receive PHY are paired into one PhyValue.
        _events.trySend(PhyUpdate(PhyValue(txPhy, rxPhy), status))
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        bluetoothLogger.logConnectionStateChanged(status, newState)
        // The gatt instance goes into the event as well, so subscribers can act on the connection
        // that changed.
        _events.trySend(ConnectionStateChanged(gatt, status, newState))
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        _events.trySend(ServicesDiscovered(status))
    }

    /**
     * From API 33 the platform passes the read value directly instead of leaving it on the
     * characteristic.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        bluetoothLogger.logCharacteristicReadResponse(characteristic, value, status)
        _events.trySend(CharacteristicRead(characteristic, value, status))
    }

    @Deprecated("Deprecated in Android 13")
    @Suppress("DEPRECATION")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // The legacy overload reads the value stored on the characteristic. When it is null, only
        // the logger is called and no CharacteristicRead is emitted, so a subscriber waiting for
        // this read receives nothing.
        val value = characteristic.value
        if (value != null) {
            bluetoothLogger.logCharacteristicReadResponse(characteristic, value, status)
            _events.trySend(CharacteristicRead(characteristic, value, status))
        } else {
            bluetoothLogger.logUnexpectedCharacteristicNullValue()
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        bluetoothLogger.logCharacteristicChanged(characteristic, value)
        _characteristicChangedEvents.trySend(
            CharacteristicChanged(characteristic, value)
        )
    }

    @Deprecated("Deprecated in Android 13")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        // Same null handling as the legacy read: a null value is logged and produces no
        // notification event.
        val value = characteristic.value
        if (value != null) {
            bluetoothLogger.logCharacteristicChanged(characteristic, value)
            _characteristicChangedEvents.trySend(CharacteristicChanged(characteristic, value))
        } else {
            bluetoothLogger.logUnexpectedCharacteristicNullValue()
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        _events.trySend(
            DescriptorWritten(descriptor, status)
        )
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        _events.trySend(
            MtuChanged(mtu, status)
        )
    }

    /**
     * Here gatt is nullable, unlike in the other overrides, and it is not used.
     */
    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        bluetoothLogger.logOnReadRemoteRssi(rssi, status)
        _events.trySend(RssiRead(rssi, status))
    }
}
