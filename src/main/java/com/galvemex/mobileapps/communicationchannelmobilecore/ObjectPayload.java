package com.galvemex.mobileapps.communicationchannelmobilecore;

import java.util.Arrays;

public final class ObjectPayload {
    final byte[] content;

    public ObjectPayload(
        byte[] content
    ) {
        // Keeps the caller's array, so writing to it later changes equals and hashCode results.
        this.content = content;
    }

    public byte[] getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectPayload)) {
            return false;
        }
        ObjectPayload other = (ObjectPayload) o;
        // Compares bytes, not array identity; two null contents count as equal.
        return  Arrays.equals(this.content, other.content);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + Arrays.hashCode(this.content);
        return ret;
    }

    @Override
    public String toString() {
        return "ObjectPayload" + "{" +
            "content=" + this.content +
        "}";
    }
}
