package com.galvemex.firmwareupdate.errors

/**
 * Failures while writing new firmware to a device.
 */
sealed class UpdateError(message: String) : Exception(message) {
    class InvalidConfig(msg: String) : UpdateError(msg)
    class Write(message: String) : UpdateError(message)
}
