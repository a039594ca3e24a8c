package com.galvemex.mobilecore.common

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Time limits of the Bluetooth LE operations.
 */
object BluetoothTimeout {
    val DISCOVER_SERVICES: Duration = 10.seconds
    val REQUEST_MTU: Duration = 5.seconds
    val DISCONNECT: Duration = 5.seconds
    val WRITE_CHARACTERISTIC: Duration = 5.seconds
    val READ_CHARACTERISTIC: Duration = 5.seconds
    val READ_RSSI: Duration = 2.seconds
    val CONNECT_RETRY: Duration = 500.milliseconds
    val LINK_STATE: Duration = 500.milliseconds

    /**
     * After this long without an answer the platform itself gives up a connect. A general error
     * reported after that counts as a timeout.
     */
    val ANDROID_CONNECT: Duration = 30.seconds
    val SAMSUNG_CONNECT_SHORT: Duration = 20.seconds
    val SAMSUNG_CONNECT_LONG: Duration = 30.seconds

    /**
     * Wait for the platform's disconnected callback before it is set by hand.
     */
    val ANDROID_DISCONNECT: Duration = 2.seconds
}
