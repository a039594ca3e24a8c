/*
 * Immutable record pairing an object id and an optional array context with the object's serialized
 * bytes; equality and hashing look at the content of the bytes, not at the array reference.
 */
package com.galvemex.remotecontrol;

/**
 * @brief An object with its serialized payload.
 */
public final class ObjectMessage {

    public ObjectMessage(
            int objectId,
            ArrayContext context,
            byte[] serializedObjectPayload) {
        this.objectId = objectId;
        this.context = context;
        // The byte array is stored and returned as the same reference, so writing into it later
        // changes what equals and hashCode report for this message.
        this.serializedObjectPayload = serializedObjectPayload;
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

    public byte[] getSerializedObjectPayload() {
        return serializedObjectPayload;
    }

    final int objectId;

    final ArrayContext context;

    final byte[] serializedObjectPayload;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ObjectMessage)) {
            return false;
        }
        ObjectMessage o = (ObjectMessage) other;
        // Arrays.equals compares payload length and every byte, and Objects.equals lets a null
        // context match only another null.
        return this.objectId == o.objectId &&
            java.util.Objects.equals(this.context, o.context) &&
            java.util.Arrays.equals(this.serializedObjectPayload, o.serializedObjectPayload);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + objectId;
        // A null context contributes 0, matching the null-tolerant check in equals.
        __result = 31 * __result + (context == null ? 0 : context.hashCode());
        __result = 31 * __result + java.util.Arrays.hashCode(serializedObjectPayload);
        return __result;
    }

    @Override
    public String toString() {
        return "ObjectMessage{" +
                "objectId=" + objectId +
                "," + "context=" + context +
                "," + "serializedObjectPayload=" + serializedObjectPayload +
        "}";
    }

}
