/*
 * Carries read results as a list of ObjectMessage values plus an optional CommunicationFailure,
 * with value equality over both.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * @brief Response to readObjects: the objects in request order, or an error.
 */
public final class ReadObjectsResponse {

    public ReadObjectsResponse(
            ArrayList<ObjectMessage> objects,
            CommunicationFailure error) {
        // objects is stored by reference and must be non-null even on failure, since equals and
        // hashCode call methods on it without a null check.
        this.objects = objects;
        this.error = error;
    }



    public ArrayList<ObjectMessage> getObjects() {
        return objects;
    }

    /**
     * @brief Null on success.
     */
    public CommunicationFailure getError() {
        return error;
    }

    final ArrayList<ObjectMessage> objects;

    final CommunicationFailure error;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ReadObjectsResponse)) {
            return false;
        }
        ReadObjectsResponse o = (ReadObjectsResponse) other;
        // List equality is ordered and uses ObjectMessage.equals, so payload bytes are compared by
        // content; error goes through Objects.equals because it is null on success.
        return this.objects.equals(o.objects) &&
            java.util.Objects.equals(this.error, o.error);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + objects.hashCode();
        __result = 31 * __result + (error == null ? 0 : error.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "ReadObjectsResponse{" +
                "objects=" + objects +
                "," + "error=" + error +
        "}";
    }

}
