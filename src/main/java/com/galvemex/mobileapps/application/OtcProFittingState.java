/*
 * Pro fitting locked or unlocked, with DEFAULT as a third value.
 */
package com.galvemex.mobileapps.application;

public enum OtcProFittingState {
    LOCKED,
    UNLOCKED,
    DEFAULT
}
