/*
 * Three battery conditions, reported separately for left and right to battery observers.
 */
package com.galvemex.mobileapps.application;

public enum BatteryState {
    NORMAL,
    WARNING,
    EOL
}
