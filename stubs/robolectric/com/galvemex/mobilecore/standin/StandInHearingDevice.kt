/*
 * Stand-in for a hearing device on Bluetooth LE (a device, so not rebuilt). It lives in
 * Robolectric's Bluetooth shadows: it advertises the FroG service with its name and the
 * manufacturer data of its button, so that scans of the app find it. Its GATT side (FroG
 * transport, HP commands, device objects) follows once the connection code of the app is in the
 * build.
 */
package com.galvemex.mobilecore.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallback
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import org.robolectric.Shadows.shadowOf

class StandInHearingDevice(
    context: Context,
    val address: String,
    val name: String,
    /**
     * Whether the device advertises the FroG service; false makes it some other BLE device.
     */
    private val isHearingDevice: Boolean = true,
) {
    private val adapter: BluetoothAdapter = context.getSystemService(BluetoothManager::class.java).adapter

    val bluetoothDevice: BluetoothDevice = adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    var rssi: Int = -60

    /**
     * The state of the device's button, which it tells in its manufacturer data.
     */
    var buttonPressed: Boolean = false

    /**
     * Sends one advertisement: scans that run now and scans started later see it, if their
     * filters match it.
     */
    fun advertise() {
        val result = ScanResult(bluetoothDevice, ScanRecord.parseFromBytes(advertisingData()), rssi, System.nanoTime())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.activeScans
            .filter { scan -> scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) } }
            .forEach { scan -> scan.scanCallback()?.onScanResult(CALLBACK_TYPE, result) }
    }

    /**
     * The advertising data as the radio sends it: length-type-value structures of the flags, the
     * 128-bit service UUIDs, the manufacturer data and the complete local name.
     */
    private fun advertisingData(): ByteArray {
        val structures = mutableListOf(structure(TYPE_FLAGS, byteArrayOf(FLAGS_LE_GENERAL_DISCOVERABLE)))
        if (isHearingDevice) {
            structures += structure(TYPE_COMPLETE_128_BIT_UUIDS, FrogService.uuid.toLittleEndianBytes())
            structures += structure(
                TYPE_MANUFACTURER_DATA,
                ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(WatchScanCallback.MANUFACTURER_ID.toShort())
                    .put(if (buttonPressed) 1 else 0)
                    .array(),
            )
        }
        structures += structure(TYPE_COMPLETE_LOCAL_NAME, name.toByteArray(Charsets.UTF_8))
        return structures.reduce { all, next -> all + next }
    }

    private fun structure(type: Byte, value: ByteArray): ByteArray = byteArrayOf((value.size + 1).toByte(), type) + value

    private fun UUID.toLittleEndianBytes(): ByteArray =
        ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(leastSignificantBits)
            .putLong(mostSignificantBits)
            .array()

    private companion object {
        const val TYPE_FLAGS: Byte = 0x01
        const val TYPE_COMPLETE_128_BIT_UUIDS: Byte = 0x07
        const val TYPE_COMPLETE_LOCAL_NAME: Byte = 0x09
        const val TYPE_MANUFACTURER_DATA: Byte = 0xFF.toByte()
        const val FLAGS_LE_GENERAL_DISCOVERABLE: Byte = 0x06
        const val CALLBACK_TYPE = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES
    }
}
