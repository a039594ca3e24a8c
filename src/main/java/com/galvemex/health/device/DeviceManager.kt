package com.galvemex.health.device

import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal

private const val TAG = "DeviceManager"

private const val DEBUG_MESSAGE_DEVICE_PREFIX = "Device "

/**
 * Comparator to sort devices in following way:
 * Primary criteria: connected devices come first, then phone-ear devices, then by serial number.
 */
val deviceInternalComparator = Comparator<DeviceInternal> { s, t ->
    compareValuesBy(
        s,
        t,
        { - it.isConnected.compareTo(true) },
        { - it.isPhoneEar.compareTo(true) },
        { it.serialNumber },
    )
}

/**
 * @param device Device which information should be updated
 *
 * @return the previous DeviceInternal value associated with the [DeviceInternal.serialNumber], if any
 */
fun MutableMap<String, DeviceInternal>.updateItem(device: DeviceInternal): DeviceInternal? =
    put(device.serialNumber, device)

/**
 * Returns all device with health-supported features.
 *
 * @receiver The DeviceManager instance
 * @param featuresHandler SupportedFeaturesHandler instance to check about the support feature for the device
 */
fun DeviceManager.getHealthSupportedDeviceSet(featuresHandler: SupportedFeaturesHandler): Set<DeviceInfo> =
    devicesInfo.filter {
        // Keeps only devices with at least one supported health log feature, looked up by serial
        // number. toSet drops entries that are equal as DeviceInfo, and an empty devicesInfo gives
        // an empty set.
        featuresHandler.isAnyHealthLogFeatureSupported(it.serialNumber)
    }.toSet()
