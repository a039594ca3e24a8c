/*
 * Three notification kinds; FcmRegistration takes notification types as strings, not as these
 * values.
 */
package com.galvemex.mobileapps.patientinsights.fx

enum class NotificationType {
    FeedbackResponse,
    PromptResponse,
    AsyncDS
}
