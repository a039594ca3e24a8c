/*
 * Self fitting enabled or disabled, with DEFAULT as a third value.
 */
package com.galvemex.mobileapps.application;

public enum OtcSelfFitting {
    ENABLED,
    DISABLED,
    DEFAULT
}
