/*
 * Lists three link states for a device, telling a disconnected device apart from one that was
 * never paired.
 */
package com.galvemex.mobileapps.userinterface.common.connection

enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED,
    NOT_PAIRED
}
