package com.galvemex.mobileapps.userinterface.requiredinterface;

/**
 * Error of a fitting-session request; no error kind is named by any caller yet.
 */
public enum FittingSessionError {
}
