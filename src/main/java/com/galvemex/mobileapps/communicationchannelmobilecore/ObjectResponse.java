/*
 * Holds an object id, an array context that may be null and an ObjectPayload of content, compared
 * by value over all three in the same way as ObjectMessage. Lists of these values are what
 * OpenResultBridge and ReadResultBridge carry.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class ObjectResponse {
    final int objectId;
    final ArrayContext context;
    final ObjectPayload content;

    public ObjectResponse(
        int objectId, ArrayContext context, ObjectPayload content
    ) {
        this.objectId = objectId;
        this.context = context;
        this.content = content;
    }

    public int getObjectId() {
        return this.objectId;
    }

    public ArrayContext getContext() {
        return this.context;
    }

    public ObjectPayload getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectResponse)) {
            return false;
        }
        ObjectResponse other = (ObjectResponse) o;
        // Content comparison uses ObjectPayload.equals, so byte-identical payloads held in
        // different arrays count as equal.
        return  this.objectId == other.objectId &&
            ((this.context == null && other.context == null) || (this.context != null && this.context.equals(other.context))) &&
            this.content.equals(other.content);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // With id 1 and no context the running value reaches 16368 before the content step, which
        // then computes 16368 * 31 plus the content hash.
        ret = 31 * ret + this.objectId;
        ret = 31 * ret + (this.context == null ? 0 : this.context.hashCode());
        ret = 31 * ret + this.content.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "ObjectResponse" + "{" +
            "objectId=" + this.objectId +
            "," + "context=" + this.context +
            "," + "content=" + this.content +
        "}";
    }
}
