/*
 * Two feedback categories; declaration order gives SOUND_QUALITY ordinal 0.
 */
package com.galvemex.mobileapps.patientinsights;

public enum FeedbackCategory {
    SOUND_QUALITY,
    HEARING_AID_USE_AND_CARE
}
