package com.galvemex.firmwareupdate.firmwaredevice

/**
 * The private label of a device, by the name the firmware backend knows it under.
 */
interface PrivateLabel {
    val name: String
}
