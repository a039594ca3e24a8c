/*
 * Two values, DM30 and A2DP; ordinals follow declaration order.
 */
package com.galvemex.mobileapps.application;

public enum MediaSenseOsType {
    DM30,
    A2DP
}
