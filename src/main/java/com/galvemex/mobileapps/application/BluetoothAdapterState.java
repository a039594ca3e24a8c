/*
 * Two Bluetooth adapter states passed to adapter state observers.
 */
package com.galvemex.mobileapps.application;

public enum BluetoothAdapterState {
    ON,
    OFF
}
