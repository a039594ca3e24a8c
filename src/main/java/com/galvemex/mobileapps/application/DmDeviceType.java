/*
 * Device kinds the application layer distinguishes; ordinals follow declaration order.
 */
package com.galvemex.mobileapps.application;

public enum DmDeviceType {
    MEDIA_STREAMER,
    ROGER_ADULT,
    ROGER_SCHOOL,
    AIR_STREAM_MIC
}
