/*
 * Two Roger variants, ADULT and SCHOOL, as a transfer enum.
 */
package com.galvemex.mobileapps.patientinsights;

public enum RogerTypeDto {
    ADULT,
    SCHOOL
}
