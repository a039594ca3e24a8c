/*
 * Adapts a connected mobile-core Device into SDK objects: a PairedDevice that links back to the
 * core device, a serial string, and a ContextInfo with its context id. Each reads the current
 * value of the device's deviceDescriptor holder, which here is non-null, so none of these results
 * are nullable.
 */
package com.galvemex.mobilesdk.services.mobilecore.extensions

import android.os.Handler
import com.galvemex.mobilecore.device.Device as DsDevice
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.internal.ContextInfo
import java.util.UUID

/**
 * The descriptor value is read once, so every field comes from one snapshot. The arguments are
 * positional in PairedDevice's constructor order. A missing Bluetooth name becomes "", a missing
 * CROS id NO_CROS and a missing distributor UNKNOWN.
 */
internal fun DsDevice.toPairedDevice(handler: Handler): PairedDevice {
    val descriptor = deviceDescriptor.value
    return PairedDevice(
        descriptor.binauralGroupId?.value,
        this.bluetoothName.value ?: "",
        descriptor.hearingSystemType.toSdkHearingSystemType(descriptor.binauralGroupId),
        descriptor.crosIdentification?.toSdkCrosIdentification() ?: CrosIdentification.NO_CROS,
        descriptor.mainBrand.toSdkMainBrand(),
        descriptor.deviceLabel.toString(),
        descriptor.privateLabel.toSdkPrivateLabel(),
        descriptor.distributor?.toSdkDistributor() ?: Distributor.UNKNOWN,
        descriptor.fittingType.toSdkFittingType(descriptor.locked),
        ProductId(descriptor.productId.toString()),
        descriptor.serialNumber.toString(),
        descriptor.fittingSide.toSdkSide(),
        handler
    ).apply {
        // Set after construction through apply, linking the SDK wrapper back to the core device it
        // was built from.
        this.mobileCoreDevice = this@toPairedDevice
    }
}

/**
 * Reads the descriptor again on each access, so it follows the holder's current value.
 */
internal val DsDevice.serial: String
    get() = deviceDescriptor.value.serialNumber.toString()

/**
 * Uses the same field mapping as the discovered-device version but cannot return null, because the
 * descriptor value here is non-null.
 */
internal fun DsDevice.toContextInfo(): ContextInfo = deviceDescriptor.value.run {
    ContextInfo(
        serialNumber.toString(),
        binauralGroupId?.value,
        fittingSide.toSdkSide(),
        hearingSystemType.toSdkHearingSystemType(binauralGroupId),
        fittingType.toSdkFittingType(locked),
        ProductId(productId.toString()),
        distributor?.toSdkDistributor() ?: Distributor.UNKNOWN,
        privateLabel.toSdkPrivateLabel()
    )
}

/**
 * Builds a new ContextInfo on every access to compute sha1; nothing is cached.
 */
internal val DsDevice.deviceContextId: UUID
    get() = toContextInfo().sha1
