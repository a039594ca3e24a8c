/*
 * Maps a notification content type string to an enum constant.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import java.util.Locale

// Distinguishes between prompt and response notification contents.
internal enum class NotificationContentType(val type: String) {
    RATING_RESPONSE("RatingResponse"),
    PROMPT_RESPONSE("PromptResponse"),
    SUPPORT_MEDIA_PROMPT_RESPONSE("SupportMediaPromptResponse"),
    LINK_PROMPT_RESPONSE("LinkPromptResponse"),
    NAVIGATION_PROMPT_RESPONSE("NavigationPromptResponse"),
    UNKNOWN("Unknown");

    companion object {
        fun fromString(json: String?): NotificationContentType {
            // Compares case-insensitively using Locale.ROOT, so "promptresponse" gives
            // PROMPT_RESPONSE; null or unmatched input falls back to UNKNOWN rather than throwing.
            return values().find { it.type.uppercase(Locale.ROOT) == json?.uppercase(Locale.ROOT) } ?: UNKNOWN
        }
    }
}
