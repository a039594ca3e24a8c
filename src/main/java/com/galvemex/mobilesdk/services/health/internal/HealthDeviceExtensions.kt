/*
 * Converts mobile-core device models into health component models. Paired devices become
 * HealthDevice instances, each registered with a connection manager so it receives connect and
 * disconnect callbacks. Descriptors are translated field by field through small enum and product
 * mappers, and a missing CROS identification is normalised to NO_CROS.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.device.model.CrosIdentification
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.model.Side
import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.device.descriptor.productType
import com.galvemex.mobilecore.device.descriptor.productVersion
import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlinx.coroutines.CoroutineScope
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor as MobileCoreDeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification as MobileCoreCrosIdentification

/**
 * Translates multiple [PairedDevice]s into a set of [HealthDevice]s.
 *
 * Also, adds the HealthDevice as observer to the specified [HealthDeviceConnectionManager].
 *
 * @param healthDeviceConnectionManager used to listen to connection state changes.
 *
 * @param coroutineScope used to collect the device descriptor, which provides the device's latest descriptor.
 *
 * @return set of [HealthDevice]s.
 */
internal fun Set<PairedDevice>.toHealthDevices(
    healthDeviceConnectionManager: HealthDeviceConnectionManager,
    coroutineScope: CoroutineScope,
): Set<HealthDevice> {
    // Paired devices without a mobile core device are skipped, so the result can hold fewer
    // entries than the input set.
    val healthDevices =
        mapNotNull { pairedDevice ->
            pairedDevice.mobileCoreDevice?.let { HealthDevice(it, coroutineScope, pairedDevice.contextId) }
        }
    // Registration happens before the set is returned, so every returned device already receives
    // connection callbacks.
    healthDevices.forEach {
        healthDeviceConnectionManager.registerObserver(it)
    }
    // Each element is a new instance without its own equals, so the set keeps one entry per
    // converted paired device.
    return healthDevices.toSet()
}

/**
 * The `when` is an exhaustive expression over the enum, so a new FittingSide constant fails
 * compilation until it is mapped here.
 */
internal fun FittingSide.toHealthSide() =
    when (this) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }

internal fun MobileCoreCrosIdentification.toHealthCrosIdentification() =
    when (this) {
        MobileCoreCrosIdentification.CROS_RX -> CrosIdentification.CROS_RX
        MobileCoreCrosIdentification.CROS_TX -> CrosIdentification.CROS_TX
        MobileCoreCrosIdentification.NO_CROS -> CrosIdentification.NO_CROS
    }

/**
 * Takes product type and version from this id but the third field from the base product id's
 * version, all converted to strings.
 */
internal fun ProductId.toHealthProduct(baseProductId: BaseProductId) =
    DeviceProduct(this.productType.toString(), this.productVersion.toString(), baseProductId.productVersion.toString())

/**
 * A null CROS identification becomes NO_CROS, so the health descriptor always carries a value.
 */
internal fun MobileCoreDeviceDescriptor.toHealthDeviceDescriptor() =
    DeviceDescriptor(
        serialNumber.toString(),
        fittingSide.toHealthSide(),
        productId.toHealthProduct(baseProductId),
        crosIdentification?.toHealthCrosIdentification() ?: CrosIdentification.NO_CROS,
    )
