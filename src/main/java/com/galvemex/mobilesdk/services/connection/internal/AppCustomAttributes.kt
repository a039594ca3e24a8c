/*
 * Holds optional app-level attributes serialized with connection analytics events.
 */
package com.galvemex.mobilesdk.services.connection.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class AppCustomAttributes(
    val keepConnectionForInactiveApp: Boolean?
)
