package com.galvemex.health.model.device

/**
 * A device log record with its sequence number in the device's rolling log.
 */
interface Sequential {
    val seqNo: Int
}

/**
 * A record that carries no boot cycle of its own, paired with the boot cycle it belongs to; its
 * sequence number is the record's.
 */
interface BootCycleOwner<T : Sequential> : Sequential {
    val bootCycleId: Long
    val data: T
}
