/*
 * Declares the three environment kinds as constants: production, test and development.
 */
package com.galvemex.mobileapps.application;

public enum EnvironmentType {
    PRODUCTION,
    TEST,
    DEVELOPMENT
}
