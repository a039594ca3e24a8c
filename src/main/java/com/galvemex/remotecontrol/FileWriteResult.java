/*
 * Reduces one device file write to a single failure slot that is null on success. Any two
 * successful results are equal and share the hash 17 * 31 = 527.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Result of writing a file of the device.
 */
public final class FileWriteResult {

    public FileWriteResult(
            CommunicationFailure error) {
        this.error = error;
    }



    /**
     * @brief Null on success.
     */
    public CommunicationFailure getError() {
        return error;
    }

    final CommunicationFailure error;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FileWriteResult)) {
            return false;
        }
        FileWriteResult o = (FileWriteResult) other;
        // Objects.equals makes a success unequal to any failure and uses the failure's own equals
        // when both results failed.
        return java.util.Objects.equals(this.error, o.error);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + (error == null ? 0 : error.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "FileWriteResult{" +
                "error=" + error +
        "}";
    }

}
