/*
 * Pairs the bytes of one file read with a failure slot. Equality and hashing look at the bytes'
 * content through java.util.Arrays, not at array identity.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Result of reading a file of the device.
 */
public final class FileReadResult {

    public FileReadResult(
            byte[] data,
            CommunicationFailure error) {
        this.data = data;
        this.error = error;
    }



    /**
     * Returns the stored array itself, so a caller that changes its bytes also changes this
     * result's equality and hash.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * @brief Null on success.
     */
    public CommunicationFailure getError() {
        return error;
    }

    final byte[] data;

    final CommunicationFailure error;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FileReadResult)) {
            return false;
        }
        FileReadResult o = (FileReadResult) other;
        // Arrays.equals treats two null arrays as equal, and Arrays.hashCode gives null 0, so a
        // result without data still compares and hashes.
        return java.util.Arrays.equals(this.data, o.data) &&
            java.util.Objects.equals(this.error, o.error);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + java.util.Arrays.hashCode(data);
        __result = 31 * __result + (error == null ? 0 : error.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        // The array is printed as its type and identity hash, not its bytes.
        return "FileReadResult{" +
                "data=" + data +
                "," + "error=" + error +
        "}";
    }

}
