/*
 * Describes a hearing device found by discovery, using the identity fields of the SDK's Device
 * interface, and keeps the native discovered device for internal use. Its constructor is internal,
 * so apps receive instances from the SDK rather than building them.
 */
package com.galvemex.mobilesdk.services.discovery

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilecore.discovery.DiscoveredDevice as NativeDiscoveredDevice

/**
 * A hearing device found by the discovery, described from its advertised descriptor; it is paired
 * through the native device it was found as.
 */
class DiscoveredDevice internal constructor(
    override val binauralGroupId: UInt?,
    override val bluetoothName: String,
    override val hearingSystemType: HearingSystemType,
    override val crosIdentification: Observable<CrosIdentification>,
    override val mainBrand: MainBrand,
    override val deviceLabel: String,
    override val privateLabel: PrivateLabel,
    override val distributor: Distributor,
    override val fittingType: FittingType,
    override val productId: ProductId,
    override val serialNumber: String,
    fittingSide: Side,
    handler: Handler,
    nativeDevice: NativeDiscoveredDevice?
) : Device {
    /**
     * The fitting side given at construction becomes the Device side.
     */
    override val side: Side = fittingSide

    /**
     * Internal and nullable: SDK code reaches the native object through it, and it is null when
     * the device was built without one.
     */
    internal val discoveredDevice: NativeDiscoveredDevice? = nativeDevice
}
