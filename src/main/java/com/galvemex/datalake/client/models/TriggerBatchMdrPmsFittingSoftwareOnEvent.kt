/*
 * Groups event records into one batch object that kotlinx.serialization maps to and from a keyed
 * structure, one key per event type. Each key is a slash-separated event path ending in a version,
 * and each holds a list of records of the schema class named for that event and version. Every
 * entry is optional: a batch may carry any mix of event types, and a missing key decodes as null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization uses the SerialName strings as keys, so renaming a Kotlin property leaves the wire
 * format unchanged, but editing a key string or its version suffix changes what is read and
 * written. Because every property defaults to null, decoding input that has none of these keys
 * still succeeds. Unless the format is set to encode defaults, null entries are left out of the
 * output. A null entry and an empty list are distinct values.
 */
@Serializable
data class TriggerBatchMdrPmsFittingSoftwareOnEvent(
    @SerialName("Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0") val fswEventsApplicationEventsHiConnectionChanged010: List<SchemasFswEventsApplicationEventsHiConnectionChanged010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/InitializationCompleted/0.1.0") val fswEventsApplicationEventsInitializationCompleted010: List<SchemasFswEventsApplicationEventsInitializationCompleted010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/FittingDevicesDetected/0.1.0") val fswEventsApplicationEventsFittingDevicesDetected010: List<SchemasFswEventsApplicationEventsFittingDevicesDetected010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0") val fswEventsApplicationEventsHiFirmwareUpdated030: List<SchemasFswEventsApplicationEventsHiFirmwareUpdated030>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiResetToFactory/0.1.0") val fswEventsApplicationEventsHiResetToFactory010: List<SchemasFswEventsApplicationEventsHiResetToFactory010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0") val fswEventsApplicationEventsApplicationInitialized040: List<SchemasFswEventsApplicationEventsApplicationInitialized040>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/DemonstratorSessionFinished/0.1.0") val fswEventsApplicationEventsDemonstratorSessionFinished010: List<SchemasFswEventsApplicationEventsDemonstratorSessionFinished010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiTrialUpdated/0.1.0") val fswEventsApplicationEventsHiTrialUpdated010: List<SchemasFswEventsApplicationEventsHiTrialUpdated010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0") val fswEventsApplicationEventsRemSessionFinished010: List<SchemasFswEventsApplicationEventsRemSessionFinished010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/FittingAuthenticationFinished/0.1.0") val fswEventsApplicationEventsFittingAuthenticationFinished010: List<SchemasFswEventsApplicationEventsFittingAuthenticationFinished010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/EventDeliveryFailed/0.1.0") val fswEventsApplicationEventsEventDeliveryFailed010: List<SchemasFswEventsApplicationEventsEventDeliveryFailed010>? = null,
    @SerialName("Fsw/Events/UserActions/UserRespondedToExceptionDialog/0.1.0") val fswEventsUserActionsUserRespondedToExceptionDialog010: List<SchemasFswEventsUserActionsUserRespondedToExceptionDialog010>? = null,
    @SerialName("Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0") val fswEventsUserActionsUserSentLogFilesPerEmail010: List<SchemasFswEventsUserActionsUserSentLogFilesPerEmail010>? = null
)
