/*
 * Builds the SDK ContextInfo for a device found during discovery and derives its context id from
 * it. Both return null while the discovered device has no descriptor.
 */
package com.galvemex.mobilesdk.services.mobilecore.extensions

import com.galvemex.mobilecore.discovery.DiscoveredDevice as DsDiscoveredDevice
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.internal.ContextInfo
import java.util.UUID

/**
 * Runs in the descriptor's scope, so unqualified names are descriptor fields. The arguments are
 * positional and must follow ContextInfo's constructor order.
 */
internal fun DsDiscoveredDevice.toContextInfo(): ContextInfo? = deviceDescriptor?.run {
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
 * Builds a new ContextInfo on every access. It uses the same fields in the same order as the
 * connected-device version.
 */
internal val DsDiscoveredDevice.deviceContextId: UUID?
    get() = toContextInfo()?.sha1
