/*
 * Conflicts alignment can report; DOUBLE_TAP is the only value.
 */
package com.galvemex.mobileapps.application;

public enum HDAlignmentConflict {
    DOUBLE_TAP
}
