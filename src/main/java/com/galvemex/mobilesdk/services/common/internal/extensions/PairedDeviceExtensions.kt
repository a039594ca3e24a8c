/*
 * Helpers for sets of paired devices: they turn devices into serial-number log arguments, build a
 * left/right remote-control pair from a device and its partner in the same binaural group, flatten
 * per-device maps into log message arrays, and check brands. The remote-control path is a chain:
 * toIndividualNativeRemoteControlDevice finds the partner with findContraDevice, wraps each
 * device's mobileCoreDevice, and toIndividualRcDevice orders the two by side.
 */
package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.RemoteControlDevice
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice

/**
 * The when compares the reified class for equality, so T must be exactly PairedDevice or
 * StorableDevice; any other static type throws, even for an empty set.
 */
internal inline fun <reified T> Set<T>.toSerialNumberArray(): Array<SerialNumber> = when (T::class) {
    PairedDevice::class -> map { SerialNumber((it as PairedDevice).serialNumber) }.toTypedArray()
    StorableDevice::class -> map { SerialNumber((it as StorableDevice).deviceDescriptor.serialNumber.value) }.toTypedArray()
    else -> throw IllegalArgumentException("Unsupported type")
}

/**
 * Either slot is null when that device has no mobileCoreDevice, or when no partner is found.
 */
internal fun PairedDevice.toIndividualNativeRemoteControlDevice(pairedDevices: Set<PairedDevice>) =
    toIndividualRcDevice(
        mobileCoreDevice?.let { device -> RemoteControlDevice(device) },
        findContraDevice(pairedDevices)?.mobileCoreDevice?.let { device -> RemoteControlDevice(device) }
    )

/**
 * The receiver's device is always passed as first. A LEFT device keeps the order, and a RIGHT
 * device swaps it, giving Individual(partner, own).
 */
internal fun PairedDevice.toIndividualRcDevice(first: RCDevice?, second: RCDevice?) = when (side) {
    Side.LEFT -> SideRelated.Individual(first, second)
    Side.RIGHT -> SideRelated.Individual(second, first)
}

/**
 * Returns null when the receiver has no binaural group id. The serial check excludes the receiver
 * itself. If several devices match, iteration order of the set decides.
 */
internal fun PairedDevice.findContraDevice(devices: Set<PairedDevice>): PairedDevice? =
    binauralGroupId?.let { binauralGroupId ->
        devices.firstOrNull { device ->
            device.binauralGroupId == binauralGroupId && device.serialNumber != serialNumber
        }
    }

/**
 * Each entry yields a serial then its value, so a two-entry map gives four messages, and a null
 * value logs as "null".
 */
internal fun <V> Map<PairedDevice, V?>.toFlattenedTypedArray(): Array<LogMessage> =
    flatMap { entry ->
        listOf<LogMessage>(
            SerialNumber(entry.key.serialNumber),
            Public(entry.value.toString())
        )
    }.toTypedArray()

internal fun Set<PairedDevice>.containsUnitronDevices(): Boolean {
    val definitelyUnitronBrand =
        listOf(MainBrand.UNITRON, MainBrand.HANSATON, MainBrand.SENNHEISER, MainBrand.VISTA)

    return if (isEmpty()) {
        true // an empty set counts as containing only Unitron-family devices
    } else {
        all { it.mainBrand in definitelyUnitronBrand }
    }
}
