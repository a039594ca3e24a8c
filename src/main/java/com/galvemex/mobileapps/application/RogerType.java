/*
 * Two Roger kinds, ADULT and SCHOOL, declared in the opposite order to RogerLicenseCategory, so
 * their ordinals do not line up.
 */
package com.galvemex.mobileapps.application;

public enum RogerType {
    ADULT,
    SCHOOL
}
