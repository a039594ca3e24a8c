/*
 * Enumerates the classifier classes used by the mapping, proportion and logging types; declaration
 * order fixes the ordinals, with NONE at 0.
 */
package com.galvemex.mobileapps.patientinsights;

public enum ClassifierClassDto {
    NONE,
    SPEECH_IN_QUIET,
    QUIET,
    SPEECH_IN_NOISE,
    NOISE,
    REVERBERENT_SPEECH,
    IN_CAR,
    MUSIC,
    AUTO_STEREO_ZOOM,
    CONVERSATION_ONE_ON_ONE,
    CONVERSATION_SMALL_GROUP,
    CONVERSATION_LARGE_GROUP,
    CONVERSATION_NOISE,
    NOISE_NO_SPEECH,
    SPEECH_IN_LOUD_NOISE_DNNNR
}
