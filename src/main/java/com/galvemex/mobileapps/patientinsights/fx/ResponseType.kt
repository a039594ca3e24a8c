package com.galvemex.mobileapps.patientinsights.fx

/**
 * The kind of response a notification content carries, as the notification filters ask for it.
 */
enum class ResponseType {
    PROMPT_RESPONSE,
    ASYNC_DS,
    UNKNOWN
}
