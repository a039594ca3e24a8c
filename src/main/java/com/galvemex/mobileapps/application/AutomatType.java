/*
 * Kinds of automat that an Automat value can carry.
 */
package com.galvemex.mobileapps.application;

public enum AutomatType {
    MAIN_AUTOMAT,
    MEDIA_SENSE_OS
}
