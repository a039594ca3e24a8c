package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

/**
 * The app's theme: following the phone's, or always light or dark. Stored by ordinal.
 */
enum class AppTheme {
    AUTOMATIC,
    LIGHT,
    DARK,
}
