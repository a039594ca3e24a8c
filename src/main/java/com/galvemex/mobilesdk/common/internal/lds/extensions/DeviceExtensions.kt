/*
 * Converts devices between the SDK's mobile core and paired-device types and the log and device
 * support library's LDSDevice, and maps the library's per-device feature states back onto paired
 * devices. An LDSDevice is built from the device's Bluetooth name and descriptor. A paired device
 * without an underlying mobile core device raises an internal SMException. Results keyed by
 * LDSDevice are matched to paired devices by serial number.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.MainBrand
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.interfaces.FeatureState as LdsFeatureState
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand as DescriptorMainBrand
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice

internal fun Device.toLdsDevice(): LDSDevice {
    val productName = bluetoothName.value.orEmpty()
    val descriptor = deviceDescriptor.value
    val productId = ProductId.fromString(descriptor.productId.toString())
    val basePid = ProductId.fromString(descriptor.baseProductId.toString())
    val deviceLabel = descriptor.deviceLabel.toString()
    val serialNumber = descriptor.serialNumber.toString()
    // A descriptor without a SAM version yields -1 for both the major and the minor value.
    val productSAMMajorVersion = descriptor.samVersion
        ?.value?.major
        ?: -1
    val productSAMMinorVersion = descriptor.samVersion
        ?.value?.minor
        ?: -1
    // This when is an expression, so it must cover every FittingSide constant, and adding one
    // breaks compilation until it is mapped here.
    val fittingSide = when (descriptor.fittingSide) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }
    val privateLabel = descriptor.privateLabel.toLdsPrivateLabel()
    val mainBrand = descriptor.mainBrand.toLdsMainBrand()

    // Arguments are positional, and the minor SAM version comes before the major one in this call.
    return LDSDevice(
        productName,
        productId,
        basePid,
        deviceLabel,
        serialNumber,
        productSAMMinorVersion,
        productSAMMajorVersion,
        fittingSide,
        privateLabel,
        mainBrand
    )
}

/**
 * A null brand maps to Unknown, while the descriptor's explicit UNDEFINED stays Undefined.
 */
internal fun DescriptorMainBrand?.toLdsMainBrand(): MainBrand {
    return when (this) {
        null -> MainBrand.Unknown
        DescriptorMainBrand.PHONAK -> MainBrand.Phonak
        DescriptorMainBrand.UNITRON -> MainBrand.Unitron
        DescriptorMainBrand.HANSATON -> MainBrand.Hansaton
        DescriptorMainBrand.ADVANCED_BIONICS -> MainBrand.AdvancedBionics
        DescriptorMainBrand.SENNHEISER -> MainBrand.Sennheiser
        DescriptorMainBrand.VISTA -> MainBrand.Vista
        DescriptorMainBrand.UNDEFINED -> MainBrand.Undefined
    }
}

internal fun PairedDevice.toLdsDevice(): LDSDevice {
    return mobileCoreDevice?.toLdsDevice() ?: throw SMException(
        SMError.InternalError(
            "Could not create LDSDevice, `nativeDevice` is null"
        )
    )
}

/**
 * An LDS device with no matching paired device gets a null key, which filterNotNullKeys then
 * handles. Because mapKeys keeps the last value for a repeated key, two LDS devices with the same
 * serial number leave only one entry.
 */
internal fun Map<LDSDevice, LdsFeatureState>.toPairedDeviceState(pairedDevices: Set<PairedDevice>): Map<PairedDevice, FeatureState> =
    mapKeys { (device, _) -> device.getPairedDevice(pairedDevices) }
        .mapValues { (_, featureState) -> featureState.toFeatureState() }
        .filterNotNullKeys()

internal fun LDSDevice.getPairedDevice(pairedDevices: Set<PairedDevice>): PairedDevice? =
    pairedDevices.firstOrNull {
        it.serialNumber == serialNumber
    }
