/*
 * Turns a PatientInsightsFeature into its string form through a static native method; the nested
 * CppProxy only manages a native handle's lifetime and adds no instance behaviour.
 */
package com.galvemex.mobileapps.patientinsights;

/**
 * Three feature switches; the trailing semicolon ends the constant list with no body.
 */
public enum PatientInsightsFeature {
    PATIENT_RATINGS_IS_ENABLED,
    COACH_IS_ENABLED,
    SUCCESS_CHECK_IS_ENABLED,
    ;
}
