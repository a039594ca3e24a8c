package com.galvemex.mobilecore.protocols.hp.command

/**
 * List of possible ACK responses to an HP Command.
 */
enum class AckType(val id: UByte) {
    /**
     * ACK is 0, and every NACK id is odd.
     */
    ACK(0x00u),
    NACK(0x01u),
    NACK_BATTERY_LOW(0x03u),
    NACK_INSUFFICIENT_INTEGRITY_LEVEL(0x05u),
    NACK_INSUFFICIENT_CONFIDENTIALITY_LEVEL(0x07u),
    NACK_INSUFFICIENT_INTEGRITY_AND_CONFIDENTIALITY_LEVEL(0x09u),
    NACK_INVALID_SERVER_LOCK_STATE(0x0Bu),
    NACK_OBJECT_NOT_SUPPORTED(0x0Du),
    NACK_OBJECT_INVALID_VALUE(0x0Fu),
    NACK_PERSISTENT_ACCESS_ID_CHECK_FAILURE(0x11u),
    NACK_VOLATILE_ACCESS_ID_CHECK_FAILURE(0x13u),
    NACK_PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILURE(0x15u),
    NACK_SERVER_LOCKED(0x17u),
    NACK_OBJECT_ACCESS_TYPE_NOT_SUPPORTED(0x19u),
    NACK_EXCEEDED_RESPONSE_LENGTH(0x1Bu),
    NACK_INDEX_OUT_OF_BOUNDS(0x1Du),
    NACK_CTA_REQUIRED(0x1Fu),
    NACK_ATOMIC_ACCESS_REQUIRED(0x21u),
    ;

    /**
     * Any id not listed maps to NACK, so an unknown code always makes isAck false.
     */
    companion object {
        /**
         * Create an [AckType] from its Id.
         *
         * If the ID is not found, return [NACK].
         */
        fun from(id: UByte): AckType = AckType.values().firstOrNull { it.id == id }
            ?: NACK
    }
}
