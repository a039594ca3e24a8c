/*
 * Full device record that also holds product key, version and connection state beyond the
 * DeviceInfo fields. It can be built from an HCHealthDevice plus the two flags, and toString
 * passes the serial through the redaction helper.
 */
package com.galvemex.health.model

import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.utils.RedactionUtils

internal data class DeviceInternal(
    val serialNumber: String,
    val side: Side,
    val productKey: String,
    val productVersion: String,
    val isPhoneEar: Boolean,
    val isConnected: Boolean
) {
    /**
     * Built on first access from the same immutable fields. It is not a constructor property, so
     * it plays no part in equals, hashCode or copy, and each copy builds its own value.
     */
    val deviceInfo: DeviceInfo by lazy {
        DeviceInfo(
            serialNumber = serialNumber,
            side = side,
            isPhoneEar = isPhoneEar
        )
    }

    /**
     * Serial, side, product key and version come from the health device, and the phone-ear and
     * connection flags come from the caller.
     */
    constructor(healthDevice: HCHealthDevice, isPhoneEar: Boolean, isConnected: Boolean) : this(
        serialNumber = healthDevice.serialNumber,
        side = healthDevice.side,
        productKey = healthDevice.productKey,
        productVersion = healthDevice.productVersion,
        isPhoneEar = isPhoneEar,
        isConnected = isConnected
    )

    override fun toString(): String {
        return "DeviceInternal(" +
                "serialNumber=${RedactionUtils.redactIfNeeded(serialNumber)}, " +
                "side=$side, " +
                "productKey=$productKey, " +
                "productVersion=$productVersion, " +
                "isPhoneEar=$isPhoneEar, " +
                "isConnected=$isConnected)"
    }
}
