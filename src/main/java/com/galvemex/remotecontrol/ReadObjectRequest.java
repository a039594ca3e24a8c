/*
 * Immutable key for reading one object: its id plus an optional array context, compared and hashed
 * by both.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Request to read one object, with the array context for array objects.
 */
public final class ReadObjectRequest {

    public ReadObjectRequest(
            int objectId,
            ArrayContext context) {
        this.objectId = objectId;
        this.context = context;
    }



    public int getObjectId() {
        return objectId;
    }

    /**
     * @brief Null for singular objects.
     */
    public ArrayContext getContext() {
        return context;
    }

    final int objectId;

    final ArrayContext context;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ReadObjectRequest)) {
            return false;
        }
        ReadObjectRequest o = (ReadObjectRequest) other;
        // Objects.equals lets a null context match only another null, so a singular request never
        // equals an array request for the same id.
        return this.objectId == o.objectId &&
            java.util.Objects.equals(this.context, o.context);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + objectId;
        // A null context adds 0; for objectId 5 and no context the hash is 17*31+5 = 532, then
        // 532*31 = 16492.
        __result = 31 * __result + (context == null ? 0 : context.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "ReadObjectRequest{" +
                "objectId=" + objectId +
                "," + "context=" + context +
        "}";
    }

}
