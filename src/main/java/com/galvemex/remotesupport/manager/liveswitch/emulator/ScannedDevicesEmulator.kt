package com.galvemex.remotesupport.manager.liveswitch.emulator

import com.galvemex.remotesupport.common.dto.DeviceFittingSide
import com.galvemex.remotesupport.common.dto.PairedDevice

/**
 * The hearing devices the emulated managers find: one binaural pair, whose serial numbers start with
 * the prefix of their side.
 */
object ScannedDevicesEmulator {
    enum class Side(val prefix: String, val fittingSide: DeviceFittingSide) {
        LEFT("L", DeviceFittingSide.LEFT),
        RIGHT("R", DeviceFittingSide.RIGHT),
    }

    private class EmulatedDevice(val device: PairedDevice, val rendezvousId: String)

    private val devices = Side.entries.mapIndexed { index, side ->
        EmulatedDevice(
            PairedDevice("${side.prefix}0000001", 1L, "Emulated ${side.name.lowercase()} HI", "emulator;1", "02:00:00:00:00:0${index + 1}", side.fittingSide, 0),
            "emulator-rid-${side.prefix}",
        )
    }

    private fun find(serialNumber: String) = devices.firstOrNull { it.device.serialNumber == serialNumber }

    fun findRendezvousId(serialNumber: String): String? = find(serialNumber)?.rendezvousId

    fun getBluetoothName(serialNumber: String): String = find(serialNumber)?.device?.bluetoothName ?: ""

    /** An unknown serial number is a device of the side its prefix names. */
    fun findPairedDevice(serialNumber: String): PairedDevice = find(serialNumber)?.device
        ?: PairedDevice(serialNumber, 1L, serialNumber, "emulator;1", "", if (serialNumber.startsWith(Side.LEFT.prefix)) DeviceFittingSide.LEFT else DeviceFittingSide.RIGHT, 0)
}
