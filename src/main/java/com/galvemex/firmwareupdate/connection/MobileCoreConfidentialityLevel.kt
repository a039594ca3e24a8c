package com.galvemex.firmwareupdate.connection

/**
 * Confidentiality level a fully booted connection is opened with.
 */
enum class MobileCoreConfidentialityLevel {
    NOT_CONFIDENTIAL,
    DEVICE_IDENTIFIABLE_INFORMATION,
    PERSONALLY_IDENTIFIABLE_INFORMATION,
    HEALTH_DATA,
    CRYPTO_SECRET_OR_IP,
}
