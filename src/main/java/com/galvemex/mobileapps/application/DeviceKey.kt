/*
 * Identifies a device by all six fields, which equals and hashCode compare. toString prints only
 * the side, the product id and the private label.
 */
package com.galvemex.mobileapps.application

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.PrivateLabel

/**
 * A type that uniquely identifies a device (mobile SDK representation).
 */
data class DeviceKey (
    val serialNumber: String,
    val side: Side,
    val productId: ProductId,
    val bluetoothName: String,
    val privateLabel: PrivateLabel,
    val deviceLabel: String
) {
    override fun toString(): String {
        return "DeviceKey(side=$side, productId=$productId, privateLabel=$privateLabel)"
    }
}
