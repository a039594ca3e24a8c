/*
 * Shared client data error codes, from NONE to INVALID_DATA.
 */
package com.galvemex.mobileapps.application;

public enum SharedClientDataErrorCode {
    NONE,
    NOT_SUPPORTED,
    COMMUNICATION_FAILED,
    INVALID_DATA
}
