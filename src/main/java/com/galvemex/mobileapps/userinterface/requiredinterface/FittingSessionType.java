/*
 * Kinds of fitting session; REMOTE_SESSION is the single kind declared.
 */
package com.galvemex.mobileapps.userinterface.requiredinterface;

public enum FittingSessionType {
    REMOTE_SESSION
}
