/*
 * Immutable result of an object write that carries only an optional failure. Two responses are
 * equal when their failures are equal or both null.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Response to writeObjects.
 */
public final class WriteObjectsResponse {

    public WriteObjectsResponse(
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
        if (!(other instanceof WriteObjectsResponse)) {
            return false;
        }
        WriteObjectsResponse o = (WriteObjectsResponse) other;
        return java.util.Objects.equals(this.error, o.error);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // A null error hashes as 0, so every response without an error yields 31*17 = 527.
        __result = 31 * __result + (error == null ? 0 : error.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "WriteObjectsResponse{" +
                "error=" + error +
        "}";
    }

}
