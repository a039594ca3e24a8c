/*
 * Emulates pairing by reporting success after a delay and recording the device as left or right in
 * DeviceEmulator, which then answers getPairedDevices. All changes run on the shared main-looper
 * handler. For example, remove called right after pair runs immediately, before pair's 1500 ms
 * callback saves the device, so it does not undo that pairing.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.content.Context
import com.galvemex.remotesupport.common.dto.PairedDevice
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener

class PairingManagerEmulator(private val context: Context) : PairingManager {
    private var listener: PairingManagerListener? = null
    private val handler = DeviceEmulator.handler
    private val deviceEmulator = DeviceEmulator

    override fun setPairingListener(listener: PairingManagerListener?) {
        this.listener = listener
    }

    override fun pair(serialNumber: String?) {
        // The listener hears that pairing finished before the serial is saved, so a
        // getPairedDevices call made inside didFinishPairing does not yet include the new device.
        // The second argument wraps the serial in "xx", e.g. "xxABCxx" for "ABC".
        handler.postDelayed({
            listener?.didFinishPairing(
                serialNumber,
                "xx${serialNumber}xx",
                serialNumber?.let { ScannedDevicesEmulator.findRendezvousId(it)},
                null
            )

            // A null serial still produces a callback but saves nothing. Any serial without the
            // LEFT prefix is saved as right.
            serialNumber?.let { serialNumber ->
                if (serialNumber.startsWith(ScannedDevicesEmulator.Side.LEFT.prefix)) {
                    deviceEmulator.saveLeft(context, serialNumber)
                } else {
                    deviceEmulator.saveRight(context, serialNumber)
                }
            }
        }, 1500L)
    }

    override fun getPairedDevices(): List<PairedDevice> {
        val devices = ArrayList<PairedDevice>()

        val serialNumberLeft = deviceEmulator.getLeft()
        val serialNumberRight = deviceEmulator.getRight()

        // Left is added before right, so the list holds zero, one or two devices in that order.
        serialNumberLeft?.let { devices.add(ScannedDevicesEmulator.findPairedDevice(it)) }
        serialNumberRight?.let { devices.add(ScannedDevicesEmulator.findPairedDevice(it)) }

        return devices
    }

    override fun stopPair() {}

    override fun remove(serialNumber: String?) {
        handler.post {
            serialNumber?.let {
                // Left is checked first, and a serial that matches neither side is ignored.
                if (it == deviceEmulator.getLeft()) {
                    deviceEmulator.removeLeft(context)
                } else if (it == deviceEmulator.getRight()) {
                    deviceEmulator.removeRight(context)
                }
            }
        }
    }

    override fun removeAllPairedDevices() {
        handler.post { deviceEmulator.removeAll(context) }
    }
}
