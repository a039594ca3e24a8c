/*
 * Bundles the outcome of reading one named file: the name, the bytes read and a communication
 * failure error, all stored as given and exposed through getters.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class FileReadResultBridge {
    final FileNameBridge name;
    final byte[] data;
    final CommunicationFailureErrorBridge error;

    public FileReadResultBridge(
        FileNameBridge name, byte[] data, CommunicationFailureErrorBridge error
    ) {
        this.name = name;
        this.data = data;
        this.error = error;
    }

    public FileNameBridge getName() {
        return this.name;
    }

    /**
     * Returns the stored array itself, so a change a caller makes to it is seen by every other
     * holder of this result.
     */
    public byte[] getData() {
        return this.data;
    }

    public CommunicationFailureErrorBridge getError() {
        return this.error;
    }



    @Override
    public String toString() {
        return "FileReadResultBridge" + "{" +
            "name=" + this.name +
            "," + "data=" + this.data +
            "," + "error=" + this.error +
        "}";
    }
}
