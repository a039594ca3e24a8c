/*
 * Buckets a head count into four ranges: none, one, two to three, four or more.
 */
package com.galvemex.mobileapps.patientinsights;

public enum NumberOfPeople {

    ZERO,

    ONE,

    TWO_TO_THREE,

    FOUR_PLUS;

}
