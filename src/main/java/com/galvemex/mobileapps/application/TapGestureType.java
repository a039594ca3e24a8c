/*
 * Actions a tap gesture can trigger, or NONE.
 */
package com.galvemex.mobileapps.application;

public enum TapGestureType {
    NONE,
    STREAM_PAUSE_RESUME,
    VOICE_ASSISTANT
}
