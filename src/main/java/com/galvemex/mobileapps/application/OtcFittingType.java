/*
 * Fitting kinds: NONE, three named fittings, and DEFAULT.
 */
package com.galvemex.mobileapps.application;

public enum OtcFittingType {
    NONE,
    PRODUCTION_FITTING,
    PRO_FITTING,
    SELF_FITTING,
    DEFAULT
}
