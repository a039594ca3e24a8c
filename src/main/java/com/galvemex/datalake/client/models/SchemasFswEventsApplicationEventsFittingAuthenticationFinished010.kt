package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fitting authentication finished event
 *
 * @param fittingLogId ID of the FittingLog session during which the authentication occurred.
 * @param schemaId Schema ID of the event
 * @param dispatcher Information about dispatcher installation
 * @param hearingSystemType Choice between monaural or binaural type
 * @param fittingDeviceType Hardware type of the fitting device.
 * @param authenticationAttempts List of authentication attempts
 */
@Serializable
data class SchemasFswEventsApplicationEventsFittingAuthenticationFinished010 (

    @SerialName(value = "FittingLogId")
    @Contextual
    val fittingLogId: UUID,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "HearingSystemType")
    val hearingSystemType: HearingSystemType? = null,

    @SerialName(value = "FittingDeviceType")
    @Contextual
    val fittingDeviceType: ComponentsFswFittingDeviceType010? = null,

    @SerialName(value = "AuthenticationAttempts")
    val authenticationAttempts: kotlin.collections.List<SchemasFswEventsApplicationEventsFittingAuthenticationFinished010AuthenticationAttempts>? = null

) {


    /**
     * Choice between monaural or binaural type
     *
     * Values: Monaural,Binaural
     */

    @Serializable
    enum class HearingSystemType(val value: String) {
        /**
         * SerialName, not the constant name, fixes the JSON text, so renaming a constant keeps the
         * wire format. The value field repeats that text for code that needs the string.
         */
        @SerialName(value = "Monaural") Monaural("Monaural"),
        @SerialName(value = "Binaural") Binaural("Binaural");
    }

    /**
     * Schema ID of the event
     *
     * Values: FswSlashEventsSlashApplicationEventsSlashFittingAuthenticationFinishedSlash0Period1Period0
     */

    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The only constant, so by default decoding fails for any other SchemaId string, and an
         * event of another schema version cannot be read into this class. The serial name and the
         * value carry the same string and must change together.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/FittingAuthenticationFinished/0.1.0") FswSlashEventsSlashApplicationEventsSlashFittingAuthenticationFinishedSlash0Period1Period0("Fsw/Events/ApplicationEvents/FittingAuthenticationFinished/0.1.0");
    }

}
