/*
 * Groups a token, notification type names, client secret, session group, app version and platform,
 * which defaults to Android.
 */
package com.galvemex.mobileapps.patientinsights.fx

data class FcmRegistration(
    val Token: String,
    val NotificationTypes: List<String>,
    val ClientSecret: String,
    val SessionGroupId: String,
    val AppVersion: String,
    val MobilePlatform: String = "Android"
)
