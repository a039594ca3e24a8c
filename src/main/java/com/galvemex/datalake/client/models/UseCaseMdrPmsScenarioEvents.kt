/*
 * Holds one JSON object whose keys are event-type paths ending in a schema version, each mapping
 * to a list of records of the matching schema class. kotlinx.serialization builds the serializer
 * from the @Serializable annotation and uses each @SerialName string, not the Kotlin property
 * name, as the JSON key. Every property is a nullable list that defaults to null, so a key missing
 * from the input decodes to null rather than an empty list, and callers must tell the two apart.
 * The version is part of both the key and the element type, so the same event under a different
 * version key is not read into these properties.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class declares thirteen event keys, eleven under ApplicationEvents and two under
 * UserActions, and a payload may carry any subset of them. Equality and copy cover all thirteen
 * lists. Under default Json settings, properties still null are left out when encoding because
 * they equal their defaults.
 */
@Serializable
public data class UseCaseMdrPmsScenarioEvents(
    @SerialName(value = "Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0")
    val fswEventsApplicationEventsHiConnectionChanged010: List<SchemasFswEventsApplicationEventsHiConnectionChanged010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/InitializationCompleted/0.1.0")
    val fswEventsApplicationEventsInitializationCompleted010: List<SchemasFswEventsApplicationEventsInitializationCompleted010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/FittingDevicesDetected/0.1.0")
    val fswEventsApplicationEventsFittingDevicesDetected010: List<SchemasFswEventsApplicationEventsFittingDevicesDetected010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0")
    val fswEventsApplicationEventsHiFirmwareUpdated030: List<SchemasFswEventsApplicationEventsHiFirmwareUpdated030>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/HiResetToFactory/0.1.0")
    val fswEventsApplicationEventsHiResetToFactory010: List<SchemasFswEventsApplicationEventsHiResetToFactory010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0")
    val fswEventsApplicationEventsApplicationInitialized040: List<SchemasFswEventsApplicationEventsApplicationInitialized040>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/DemonstratorSessionFinished/0.1.0")
    val fswEventsApplicationEventsDemonstratorSessionFinished010: List<SchemasFswEventsApplicationEventsDemonstratorSessionFinished010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/HiTrialUpdated/0.1.0")
    val fswEventsApplicationEventsHiTrialUpdated010: List<SchemasFswEventsApplicationEventsHiTrialUpdated010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0")
    val fswEventsApplicationEventsRemSessionFinished010: List<SchemasFswEventsApplicationEventsRemSessionFinished010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/FittingAuthenticationFinished/0.1.0")
    val fswEventsApplicationEventsFittingAuthenticationFinished010: List<SchemasFswEventsApplicationEventsFittingAuthenticationFinished010>? = null,
    @SerialName(value = "Fsw/Events/ApplicationEvents/EventDeliveryFailed/0.1.0")
    val fswEventsApplicationEventsEventDeliveryFailed010: List<SchemasFswEventsApplicationEventsEventDeliveryFailed010>? = null,
    @SerialName(value = "Fsw/Events/UserActions/UserRespondedToExceptionDialog/0.1.0")
    val fswEventsUserActionsUserRespondedToExceptionDialog010: List<SchemasFswEventsUserActionsUserRespondedToExceptionDialog010>? = null,
    @SerialName(value = "Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0")
    val fswEventsUserActionsUserSentLogFilesPerEmail010: List<SchemasFswEventsUserActionsUserSentLogFilesPerEmail010>? = null,
)
