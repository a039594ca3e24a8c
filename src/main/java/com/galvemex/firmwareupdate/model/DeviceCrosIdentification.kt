package com.galvemex.firmwareupdate.model

/**
 * CROS role of a device: none, the receiver (RX) or the transmitter (TX). The declaration order
 * is the order devices are read in, so a receiver's country code is known before its transmitter.
 */
enum class DeviceCrosIdentification {
    NO_CROS,
    CROS_RX,
    CROS_TX,
}
