/*
 * Two-valued rating enum: GOOD or BAD.
 */
package com.galvemex.mobileapps.patientinsights;

public enum Rating {
    GOOD,
    BAD
}
