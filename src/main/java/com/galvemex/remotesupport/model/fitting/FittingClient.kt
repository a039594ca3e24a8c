/*
 * Hands data for the devices to the fitting manager and tells it when a device handle has
 * disconnected; it registers as the manager's client listener on construction and only logs the
 * fitting status it is told.
 */
package com.galvemex.remotesupport.model.fitting

import com.galvemex.remotesupport.common.dto.FittingStatus
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.manager.fitting.FittingClientListener
import com.galvemex.remotesupport.manager.fitting.FittingManager
import com.galvemex.remotesupport.model.room.Room

/** The fitting manager's side towards the care professional's fitting software: what the devices answer goes back through it. */
class FittingClient(private val fittingManager: FittingManager, @Suppress("UNUSED_PARAMETER") room: Room?) : FittingClientListener {
    init {
        // Registered in the constructor, so the manager can call didChangeState() from the moment
        // the object exists.
        fittingManager.addClientListener(this)
    }

    fun sendData(deviceHandle: Int, data: ByteArray) = fittingManager.sendData(deviceHandle, data)

    fun didDisconnectDeviceHandle(deviceHandle: Int) = fittingManager.didDisconnectDeviceHandle(deviceHandle)

    override fun didChangeState(status: FittingStatus) {
        Model.Log.i(TAG, "didChangeState() status: $status".toPublic())
    }

    private companion object {
        const val TAG = "FittingClient"
    }
}
