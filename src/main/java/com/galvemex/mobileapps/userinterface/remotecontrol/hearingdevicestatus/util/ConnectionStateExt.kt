/*
 * Null-tolerant extension checks on ConnectionState: one groups the five disconnected variants,
 * the other tests for the connecting state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.util

import com.galvemex.mobileapps.application.ConnectionState

/**
 * Null yields false, so an unknown state never counts as disconnected.
 */
fun ConnectionState?.isDisconnected(): Boolean {
    return this != null
        && (this == ConnectionState.DISCONNECTED
        || this == ConnectionState.DISCONNECTED_IDLE
        || this == ConnectionState.DISCONNECTED_GAVE_UP
        || this == ConnectionState.DISCONNECTED_INCOMPLETE_FIRMWARE
        || this == ConnectionState.DISCONNECTED_CHARGING)
}

/**
 * Exposed to Java as getIsConnecting; a null receiver gives false.
 */
@get:JvmName("getIsConnecting")
val ConnectionState?.isConnecting: Boolean
    get() = this == ConnectionState.CONNECTING
