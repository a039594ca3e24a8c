/*
 * Whether the backend reports newer firmware for a device.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

enum class Availability {
    AVAILABLE,
    NOT_AVAILABLE,
}
