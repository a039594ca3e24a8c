/*
 * Keeps the observers of pairing: each observer gets the manager's current paired devices when it
 * binds, and after each successful pair() it gets the newly paired device, found again in the
 * manager's list by serial number.
 */
package com.galvemex.remotesupport.model.pairing

import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener
import com.galvemex.remotesupport.model.device.Device

/** The paired devices of the pairing manager, told to the bound observers as pairings finish. */
class Pairing(private val manager: PairingManager) : PairingManagerListener {
    private val observers = mutableListOf<PairingObserver>()

    init {
        manager.setPairingListener(this)
    }

    fun bindObserver(observer: PairingObserver): Boolean {
        // An observer that is already bound returns true without being initialized again.
        if (observer in observers) return true
        if (!observer.initializePairing(manager.pairedDevices.map(::Device))) return false
        observers += observer
        return true
    }

    override fun didFinishPairing(serialNumber: String?, serializedPairedDeviceHandle: String?, rendezvousId: String?,
                                  error: RemoteSupportError?) {
        val paired = manager.pairedDevices.firstOrNull { it.serialNumber == serialNumber }
        // An error, or a serial number missing from the paired list, is only logged, and no
        // observer is told.
        if (error != null || paired == null) {
            Model.Log.w(TAG, "didFinishPairing() serialNumber:".toPublic(), serialNumber.toPrivate(), "error: $error".toPublic())
            return
        }
        // Iterates over a copy of the observers; the device icon is passed as null.
        observers.toList().forEach { it.didAddPairedDevice(Device(paired), null) }
    }

    private companion object {
        const val TAG = "Pairing"
    }
}
