package com.galvemex.mobilesdk.requiredinterface.analytics.events

/**
 * Why a pairing was refused; carried by PairingRejectedEvent.
 */
enum class PairingRejectReason {
    // product type is Bimodal and rejecting is enabled
    PRODUCT_TYPE,
    FITTING_TYPE,
    HEARING_SYSTEM,
    CROSS_TX_ONLY, // Cross TX hearing aids cannot be paired alone
}
