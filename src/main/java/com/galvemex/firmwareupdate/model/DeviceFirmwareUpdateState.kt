/*
 * Firmware update states of a device; AVAILABLE is the only one declared.
 */
package com.galvemex.firmwareupdate.model

enum class DeviceFirmwareUpdateState {
    AVAILABLE,
}
