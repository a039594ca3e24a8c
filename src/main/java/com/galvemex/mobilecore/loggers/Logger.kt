/*
 * Adds shortcuts on Logger that forward a message lambda to log with a fixed severity. It also
 * adds string helpers that wrap a value between paired markers, so "123".sn() gives #SNR#123#SNR#.
 */
package com.galvemex.mobilecore.loggers

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

/**
 * Write message with severity VERBOSE
 */
fun Logger.v(messageBlock: () -> String?) {
    // The block is passed on without being called, so its string is built only if log invokes it.
    this.log(MessageSeverity.VERBOSE, messageBlock)
}

/**
 * Write message with severity DEBUG
 */
fun Logger.d(messageBlock: () -> String?) {
    this.log(MessageSeverity.DEBUG, messageBlock)
}

/*
 * Write message with severity INFO
 */
fun Logger.i(messageBlock: () -> String?) {
    this.log(MessageSeverity.INFO, messageBlock)
}

/*
 * Write message with severity WARNING
 */
fun Logger.w(messageBlock: () -> String?) {
    this.log(MessageSeverity.WARNING, messageBlock)
}

/*
 * Write message with severity ERROR
 */
fun Logger.e(messageBlock: () -> String?) {
    this.log(MessageSeverity.ERROR, messageBlock)
}

/**
 * Formats the data tagged as PII
 */
fun String.pii(): String = "#PII#$this#PII#"

/**
 * Formats the data tagged as SerialNumber
 */
fun String.sn(): String = "#SNR#$this#SNR#"

/**
 * Formats the data tagged as SerialNumber
 */
fun SerialNumber.sn(): String = toString().sn()

/**
 * Formats the data tagged as a MacAddress
 */
fun String.mac(): String = "#MAC#$this#MAC#"
