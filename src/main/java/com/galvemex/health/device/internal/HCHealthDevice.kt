/*
 * Wraps a Device by delegation and turns its descriptor, product, context and connection state
 * into flat read-only properties. Each getter reads the current value from the delegate on every
 * access, so those properties follow later changes. The supported object list is the exception: it
 * is asked of the extractor once, at construction, for this product key, version and base version,
 * and stays fixed. isObjectSupported answers from that stored list.
 */
package com.galvemex.health.device.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.features.SupportedObjectsExtractor
import com.galvemex.health.model.Side
import java.util.UUID

internal class HCHealthDevice(
    healthDevice: Device,
    supportedObjectsExtractor: SupportedObjectsExtractor,
) : Device by healthDevice {

    val supportedObjects: List<DeviceObjectId>

    /**
     * init can call productKey and the version getters declared below because they have no backing
     * fields and read only delegated state.
     */
    init {
        supportedObjects = supportedObjectsExtractor.extractForProductVersion(
            productKey = this.productKey,
            productVersion = this.productVersion,
            baseProductVersion = this.baseProductVersion
        )
    }

    private val deviceDescriptor: DeviceDescriptor
        get() = descriptor.value

    private val deviceProduct: DeviceProduct
        get() = deviceDescriptor.product

    val contextId: UUID
        get() = context.value.identifier

    val serialNumber: String
        get() = deviceDescriptor.serialNumber

    val side: Side
        get() = deviceDescriptor.side

    val productKey: String
        get() = deviceProduct.type

    val productVersion: String
        get() = deviceProduct.version

    val baseProductVersion: String
        get() = deviceProduct.baseVersion

    val deviceConnectionState: DeviceConnectionState
        get() = connectionState.value

    /**
     * Only CONNECTED counts as connected; every other connection state gives false.
     */
    val isConnected: Boolean
        get() = deviceConnectionState == DeviceConnectionState.CONNECTED

    /**
     * Answers from the list captured at construction, so a later change to the product version is
     * not reflected here.
     */
    internal fun isObjectSupported(deviceObjectId: DeviceObjectId): Boolean =
        supportedObjects.contains(deviceObjectId)

}
