/*
 * How urgent a firmware release is: normal or high.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

enum class ReleaseSeverity {
    NORMAL,
    HIGH,
}
