package com.galvemex.mobilecore

/**
 * Whether devices of a bimodal hearing system are refused.
 */
public enum class BimodalDeviceBlocking(public val isEnabled: Boolean) {
    ENABLED(true),
    DISABLED(false),
}
