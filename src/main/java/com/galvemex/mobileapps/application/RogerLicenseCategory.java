/*
 * Two license categories, SCHOOL and ADULT; ordinals follow declaration order.
 */
package com.galvemex.mobileapps.application;

public enum RogerLicenseCategory {
    SCHOOL,
    ADULT
}
