package com.galvemex.mobileapps.userinterface.appmode

/**
 * The app's mode: the advanced or the classic (simple) remote control, or none chosen yet.
 * Stored by ordinal.
 */
enum class AppMode {
    NOT_SPECIFIED,
    ADVANCED,
    CLASSIC,
}
