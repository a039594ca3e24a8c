/*
 * States a device's connectionState flow reports: connected or disconnected.
 */
package com.galvemex.firmwareupdate.firmwaredevice

enum class ConnectionState {
    CONNECTED,
    DISCONNECTED,
}
