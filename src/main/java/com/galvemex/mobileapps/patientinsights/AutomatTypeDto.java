/*
 * Two-valued enum naming an automat kind as a transfer value.
 */
package com.galvemex.mobileapps.patientinsights;

public enum AutomatTypeDto {
    MAIN_AUTOMAT,
    MEDIA_SENSE_OS
}
