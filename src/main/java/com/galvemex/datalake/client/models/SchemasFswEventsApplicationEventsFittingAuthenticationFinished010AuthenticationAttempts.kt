/*
 * Models one authentication attempt inside an authentication-finished event for
 * kotlinx.serialization, mapping PascalCase JSON keys to nullable properties that default to null,
 * so any key may be absent.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswEventsApplicationEventsFittingAuthenticationFinished010AuthenticationAttempts(
    @SerialName(value = "AuthenticationType")
    public val authenticationType: AuthenticationType? = null,
    @SerialName(value = "Completed")
    public val completed: Boolean? = null,
    @SerialName(value = "FailureMessage")
    public val failureMessage: String? = null,
    @SerialName(value = "Start")
    @Contextual
    public val start: OffsetDateTime? = null,
    @SerialName(value = "End")
    @Contextual
    public val end: OffsetDateTime? = null,
    @SerialName(value = "LoggedInAccountType")
    public val loggedInAccountType: String? = null
) {
    /**
     * The default enum serializer matches constant names, not value, which here happen to be
     * identical strings.
     */
    @Serializable
    public enum class AuthenticationType(
        public val `value`: kotlin.String
    ) {
        NoahLinkWireless2("NoahLinkWireless2"),
        Login("Login"),
        Gesture("Gesture"),
    }
}
