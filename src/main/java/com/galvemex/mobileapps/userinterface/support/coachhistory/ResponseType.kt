/*
 * Kinds of reply a coach message expects: a rating or one of four prompt types.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

enum class ResponseType {
    RatingResponse,
    PromptResponse,
    LinkPromptResponse,
    NavigationPromptResponse,
    SupportMediaPromptResponse
}
