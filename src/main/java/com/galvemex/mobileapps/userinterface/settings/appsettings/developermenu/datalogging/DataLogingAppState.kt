/*
 * Holds two values, FOREGROUND and BACKGROUND, with no further data or behaviour.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

enum class DataLogingAppState {
    FOREGROUND,
    BACKGROUND
}
