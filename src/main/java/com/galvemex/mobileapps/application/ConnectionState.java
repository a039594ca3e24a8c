/*
 * Seven connection states: one connecting, one connected, and five disconnected variants.
 */
package com.galvemex.mobileapps.application;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTED_IDLE,
    DISCONNECTED_CHARGING,
    DISCONNECTED_GAVE_UP,
    DISCONNECTED_INCOMPLETE_FIRMWARE
}
