/*
 * Names one object by id, optionally narrowed by an array context; unlike ObjectMessage and
 * ObjectResponse it carries no payload, and it compares by value over both fields.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class ObjectRequest {
    final int objectId;
    final ArrayContext context;

    public ObjectRequest(
        int objectId, ArrayContext context
    ) {
        this.objectId = objectId;
        this.context = context;
    }

    public int getObjectId() {
        return this.objectId;
    }

    public ArrayContext getContext() {
        return this.context;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectRequest)) {
            return false;
        }
        ObjectRequest other = (ObjectRequest) o;
        // Two requests without a context match when their ids match, and a request with a context
        // never equals one without.
        return  this.objectId == other.objectId &&
            ((this.context == null && other.context == null) || (this.context != null && this.context.equals(other.context)));
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + this.objectId;
        // Uses the same null-as-zero rule for the context as equals does, so equal requests hash
        // equally.
        ret = 31 * ret + (this.context == null ? 0 : this.context.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        return "ObjectRequest" + "{" +
            "objectId=" + this.objectId +
            "," + "context=" + this.context +
        "}";
    }
}
