package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

/**
 * How programs are shown in the carousel: as icons or as pictures.
 */
enum class Appearance {
    ICONS,
    PICTURES,
}
