/*
 * Describes one object message: an object id, an array context that may be null and a payload.
 * Equality and hashing combine all three, with the context compared through ArrayContext.equals
 * and the payload through ObjectPayload's byte-wise comparison, so messages built separately from
 * the same numbers and bytes compare equal.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class ObjectMessage {
    final int objectId;
    final ArrayContext context;
    final ObjectPayload payload;

    public ObjectMessage(
        int objectId, ArrayContext context, ObjectPayload payload
    ) {
        this.objectId = objectId;
        this.context = context;
        this.payload = payload;
    }

    public int getObjectId() {
        return this.objectId;
    }

    public ArrayContext getContext() {
        return this.context;
    }

    public ObjectPayload getPayload() {
        return this.payload;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectMessage)) {
            return false;
        }
        ObjectMessage other = (ObjectMessage) o;
        // A null context matches only another null context; a non-null context defers to
        // ArrayContext.equals.
        return  this.objectId == other.objectId &&
            ((this.context == null && other.context == null) || (this.context != null && this.context.equals(other.context))) &&
            this.payload.equals(other.payload);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + this.objectId;
        // A null context contributes 0, keeping hashCode consistent with the null handling in
        // equals.
        ret = 31 * ret + (this.context == null ? 0 : this.context.hashCode());
        ret = 31 * ret + this.payload.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "ObjectMessage" + "{" +
            "objectId=" + this.objectId +
            "," + "context=" + this.context +
            "," + "payload=" + this.payload +
        "}";
    }
}
