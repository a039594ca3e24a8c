package com.galvemex.communicationtypes.deviceobject

/**
 * How long a device object keeps its value: until the next boot (VOLATILE), across boots
 * (PERSISTENT), not tracked at all (NOT_TRACKED), or not applicable, as for actions (UNDEFINED).
 */
enum class Volatility {
    VOLATILE,
    PERSISTENT,
    NOT_TRACKED,
    UNDEFINED,
}
