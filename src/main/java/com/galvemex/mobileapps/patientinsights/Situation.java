package com.galvemex.mobileapps.patientinsights;

/**
 * An Enumeration to identify hearing situations
 */
public enum Situation {
    /**
     * Quiet Conversations
     */
    QUIET_CONVERSATION,
    /**
     * Watching TV
     */
    WATCHING_TV,
    /**
     * Hearing Children
     */
    HEARING_CHILDREN,
    /**
     * Phone Conversations
     */
    PHONE_CONVERSATION,
    /**
     * In Vehicle
     */
    IN_VEHICLE,
    /**
     * In Restaurant
     */
    IN_RESTAURANT,
    /**
     * In Meeting
     */
    IN_MEETING,
    /**
     * Listening Music
     */
    LISTENING_MUSIC,
    /**
     * Social Activities
     */
    SOCIAL_ACTIVITIES,
    /**
     * Streaming media
     */
    STREAMING_MEDIA,
    /**
     * Battery Or Charging
     */
    BATTERY_OR_CHARGING,
    /**
     * Physical Fit And Comfort
     */
    PHYSICAL_FIT_AND_COMFORT,

    /**
     * Hearing Instrument Connectivity
     */
    HI_CONNECTIVITY,

    /**
     * Cleaning Maintenance
     */
    CLEANING_MAINTENANCE,

    /**
     * Hearing Aid Not Working
     */
    HEARING_AID_NOT_WORKING,

    /**
     * Other
     */
    OTHER
}
