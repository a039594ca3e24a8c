/*
 * Errors form a two-level sealed hierarchy: each kind wraps a sealed reason of its own, so a when
 * over the kind and then over the reason can be exhaustive.
 */
package com.galvemex.health.component.service.sync

/**
 * Why a health operation failed, grouped by kind with a reason per kind.
 */
sealed class HealthError {
    /**
     * Data classes and data objects compare by value, so two errors with the same kind and reason
     * are equal.
     */
    data class InvalidArgument(val reason: InvalidArgumentReason) : HealthError()
    data class CommunicationFailure(val reason: CommunicationFailureReason) : HealthError()
    /**
     * The only kind with no reason type; it carries just a message.
     */
    data class InternalFailure(val message: String) : HealthError()
    data class DataSyncFailure(val reason: DataSyncFailureReason) : HealthError()
    data class LiveValueFailure(val reason: LiveValueFailureReason) : HealthError()
    data class StatisticsFailure(val reason: StatisticsFailureReason) : HealthError()
    data class AnalyticsLoggingFailure(val reason: AnalyticsLoggingFailureReason) : HealthError()
    data class InvalidRequest(val reason: InvalidRequestReason) : HealthError()

    sealed class InvalidArgumentReason {
        data object IncorrectDate : InvalidArgumentReason()
        data object IncorrectDateInterval : InvalidArgumentReason()
        data object IncorrectHealthValue : InvalidArgumentReason()
        /**
         * The only argument reason that carries text, so it can tell which value was out of range.
         */
        data class OutOfRange(val message: String) : InvalidArgumentReason()
    }

    sealed class CommunicationFailureReason {
        data class InvalidResponse(val message: String) : CommunicationFailureReason()
        data class OperationFailure(val message: String) : CommunicationFailureReason()
        /**
         * The only communication reason without a message.
         */
        data object NotConnected : CommunicationFailureReason()
    }

    sealed class DataSyncFailureReason {
        /**
         * A separate type from LiveValueFailureReason.SyncDisabled; the two never compare equal
         * despite their shared name.
         */
        data object SyncDisabled : DataSyncFailureReason()
        data object SyncInProgress : DataSyncFailureReason()
    }

    sealed class LiveValueFailureReason {
        data object DeviceInCharger : LiveValueFailureReason()
        data object SyncDisabled : LiveValueFailureReason()
        data object NoHealthProfile : LiveValueFailureReason()
        /**
         * Used when the live value is refused because no phone ear device is available.
         */
        data object NoPhoneEarDevice : LiveValueFailureReason()
    }

    sealed class StatisticsFailureReason {
        /**
         * Uses a name like LiveValueFailureReason.NoHealthProfile but is a different type.
         */
        data object NoHealthProfile : StatisticsFailureReason()
    }

    sealed class AnalyticsLoggingFailureReason {
        data object LoggingInProgress : AnalyticsLoggingFailureReason()
        data object LoggingDisabled : AnalyticsLoggingFailureReason()
    }

    sealed class InvalidRequestReason {
        /**
         * The single reason of InvalidRequest.
         */
        data object Unsupported : InvalidRequestReason()
    }
}
