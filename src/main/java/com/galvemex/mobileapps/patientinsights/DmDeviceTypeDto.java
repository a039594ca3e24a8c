/*
 * Transfer enum of four device kinds, in declaration order.
 */
package com.galvemex.mobileapps.patientinsights;

public enum DmDeviceTypeDto {
    MEDIA_STREAMER,
    ROGER_ADULT,
    ROGER_SCHOOL,
    AIR_STREAM_MIC
}
