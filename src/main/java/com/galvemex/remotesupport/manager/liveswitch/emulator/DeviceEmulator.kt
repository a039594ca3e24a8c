/*
 * Keeps the left and right paired serial numbers in an in-memory map mirrored to
 * PairedSharedPreferences, and derives rendezvous IDs and Bluetooth names from them through
 * ScannedDevicesEmulator. start loads the persisted values, so until it runs the getters return
 * null or an empty name even when values are stored. Each save and remove updates the map first
 * and then the stored copy.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Shares the paired devices state between the emulated managers.
 */
object DeviceEmulator {

    private const val LEFT = "LEFT"
    private const val RIGHT = "RIGHT"

    /**
     * Main-looper handler shared by the emulated managers, so all their callbacks run on the main
     * thread in the order they were posted.
     */
    val handler = Handler(Looper.getMainLooper())
    private val sharedPreferences = PairedSharedPreferences
    private val state = HashMap<String, String>()

    fun start(context: Context) {
        // Only non-null stored values are copied in, so calling start never removes an entry
        // already present in the map.
        sharedPreferences.getLeftSerialNumber(context)?.let { state[LEFT] = it }
        sharedPreferences.getRightSerialNumber(context)?.let { state[RIGHT] = it }
    }

    fun saveLeft(context: Context, serialNumber: String) {
        state[LEFT] = serialNumber
        sharedPreferences.setLeftSerialNumber(context, serialNumber)
    }

    fun saveRight(context: Context, serialNumber: String) {
        state[RIGHT] = serialNumber
        sharedPreferences.setRightSerialNumber(context, serialNumber)
    }

    fun getLeft() = state[LEFT]
    fun getRight() = state[RIGHT]

    fun getLeftRendezvousId() = state[LEFT]?.let { ScannedDevicesEmulator.findRendezvousId(it) }
    fun getRightRendezvousId() = state[RIGHT]?.let { ScannedDevicesEmulator.findRendezvousId(it) }

    /**
     * Falls back to an empty string when that side is unpaired, whereas the rendezvous ID getters
     * return null in that case.
     */
    fun getLeftBluetoothName() = state[LEFT]?.let { ScannedDevicesEmulator.getBluetoothName(it) }
        ?: ""

    fun getRightBluetoothName() = state[RIGHT]?.let { ScannedDevicesEmulator.getBluetoothName(it) }
        ?: ""

    fun removeLeft(context: Context) {
        state.remove(LEFT)
        sharedPreferences.removeLeft(context)
    }

    fun removeRight(context: Context) {
        state.remove(RIGHT)
        sharedPreferences.removeRight(context)
    }

    fun removeAll(context: Context) {
        state.clear()
        sharedPreferences.clear(context)
    }
}
