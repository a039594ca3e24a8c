/*
 * Maps a screen name to a navigation target, ignoring case and falling back to UNKNOWN.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

/**
 * Represents possible navigation targets that can be displayed.
 */
enum class FxNavigation(val screen: String) {
    HOME("Home"),
    RATING("Rating"),
    USAGE("Usage"),
    TIPS("Tips"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * For example, "usage" gives USAGE, while null or an unlisted name gives UNKNOWN.
         */
        fun fromString(json: String?): FxNavigation =
                values().find { it.screen.uppercase() == json?.uppercase() } ?: UNKNOWN
    }
}
