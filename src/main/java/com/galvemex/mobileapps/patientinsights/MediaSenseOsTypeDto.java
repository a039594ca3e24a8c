/*
 * Two MediaSense OS variants as a transfer enum.
 */
package com.galvemex.mobileapps.patientinsights;

public enum MediaSenseOsTypeDto {
    DM30,
    A2DP
}
