/*
 * Wraps a serialized handle as a byte array, kept exactly as the constructor received it and
 * returned by reference through the getter.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class PairedDeviceHandleBridge {
    final byte[] serializedHandle;

    public PairedDeviceHandleBridge(
        byte[] serializedHandle
    ) {
        this.serializedHandle = serializedHandle;
    }

    public byte[] getSerializedHandle() {
        return this.serializedHandle;
    }



    @Override
    public String toString() {
        return "PairedDeviceHandleBridge" + "{" +
            "serializedHandle=" + this.serializedHandle +
        "}";
    }
}
