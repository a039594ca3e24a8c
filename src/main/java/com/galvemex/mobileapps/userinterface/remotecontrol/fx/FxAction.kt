package com.galvemex.mobileapps.userinterface.remotecontrol.fx

/**
 * What the button of an Fx response dialog does: close it, play its media, open its page or go to
 * a screen of the app.
 */
enum class FxAction {
    CLOSE,
    MEDIA,
    OPEN_PAGE,
    NAVIGATE_TO_SCREEN,
}
