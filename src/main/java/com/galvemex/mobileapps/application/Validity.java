/*
 * Enum with exactly two constants, VALID and INVALID, for a yes-or-no validity result.
 */
package com.galvemex.mobileapps.application;

public enum Validity {
    VALID,
    INVALID
}
