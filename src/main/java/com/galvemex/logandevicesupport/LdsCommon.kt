package com.galvemex.logandevicesupport

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import kotlin.math.pow

/** The log tag of an object: its class name. */
val Any.TAG: String get() = this::class.java.simpleName

@JvmName("tagOf")
fun getTAG(source: Any): String = source.TAG

@JvmName("tagOfReceiver")
fun Any.getTAG(): String = TAG

internal fun getDeviceIoInstance(): DeviceIo = deviceIoInstance

/** The devices of the map that are connected. */
val Map<LDSDevice, DeviceConnectionState>.connectedDevices: Set<LDSDevice>
    get() = filterValues { it == DeviceConnectionState.CONNECTED }.keys

@JvmName("connectedDevicesOf")
fun Map<LDSDevice, DeviceConnectionState>.getConnectedDevices(): Set<LDSDevice> = connectedDevices

@JvmName("connectedDevicesIn")
fun getConnectedDevices(states: Map<LDSDevice, DeviceConnectionState>): Set<LDSDevice> = states.connectedDevices

/** Rounded half up to the given number of decimals: 0.455.round(2) is 0.46. */
fun Double.round(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return Math.round(this * factor) / factor
}

@JvmName("roundOf")
fun round(value: Double, decimals: Int): Double = value.round(decimals)

/** Puts newElement in the place of the first element equal to oldElement, if there is one. */
fun <T> replace(list: MutableList<T>, oldElement: T, newElement: T) {
    val index = list.indexOf(oldElement)
    if (index >= 0) list[index] = newElement
}
