/*
 * Lists the notification response kinds that NotificationHandler dispatches on.
 */
package com.galvemex.mobileapps.userinterface.notification

enum class ResponseType {
    RatingResponse,
    PromptResponse,
    LinkPromptResponse,
    NavigationPromptResponse,
    SupportMediaPromptResponse,
    AsyncDS;
}
