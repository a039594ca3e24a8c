/*
 * Two-valued adapter state, handed to adapter observers as the old and the new state.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum BluetoothAdapterStateBridge {
    ENABLED,
    DISABLED
}
