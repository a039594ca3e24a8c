package com.galvemex.logandevicesupport.requiredInterface

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * The way LDS reaches a hearing device: reads and writes of device objects and their
 * notifications. The host application implements it over its device connection.
 */
interface LoganDeviceCommunicator {
    suspend fun readSamObjects(device: LDSDevice, samObjects: List<SamReadObjectRequest>): ReadSamObjectResult

    suspend fun writeSamObjects(device: LDSDevice, samObjects: List<SamWriteObjectRequest>): WriteSamObjectResult

    /** Starts delivering the notifications of the objects with these ids to observer. */
    fun registerObserver(device: LDSDevice, ids: Set<Int>, observer: ObjectNotificationObserver)

    fun unregisterObserver(device: LDSDevice, observer: ObjectNotificationObserver)
}

/** Receives the device objects a device reported on its own. */
interface ObjectNotificationObserver {
    fun notify(device: LDSDevice, notifications: List<LoganObjectNotification>)

    /** Identifies the observer when it is registered with several devices. */
    fun hash(): Int
}

enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED,
}

interface DeviceConnectionStateObserver {
    fun onConnected(device: LDSDevice)

    fun onDisconnected(device: LDSDevice)
}

/** Source of the product information items (supported objects, dimensions, presets, ...). */
interface InfoAccessPoint {
    fun getInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?,
    ): StringResultOrError

    fun getProductVersions(productKey: String): ArrayList<String>
}

/** A looked-up text, or the error text when the lookup failed. */
data class StringResultOrError(val value: String?, val error: String?)
