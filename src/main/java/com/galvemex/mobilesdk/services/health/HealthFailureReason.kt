/*
 * Models why a health operation failed as a closed hierarchy of five sealed groups (communication,
 * data sync, analytics, live values, statistics), each holding leaf classes with a default
 * description that callers may replace. Because every level is sealed, a `when` over a reason or a
 * group can be exhaustive without an else branch.
 */
package com.galvemex.mobilesdk.services.health

/**
 * The description defaults to empty here and in each group, but every leaf passes its own default
 * text upward.
 */
sealed class HealthFailureReason(val description: String = "") {
    /**
     * Uses the runtime class's simple name, so a default NotConnected prints as
     * NotConnected(description='The connection is closed.'), with no group prefix.
     */
    override fun toString() = "${this::class.java.simpleName}(description='$description')"

    // COMMUNICATION
    sealed class CommunicationFailureReason(message: String = "") : HealthFailureReason(message) {
        class NotConnected(message: String = "The connection is closed."): CommunicationFailureReason(message)
        class OperationFailure(message: String = "General Operation failure."): CommunicationFailureReason(message)
        class InvalidResponse(message: String = "Invalid response received from HI"): CommunicationFailureReason(message)
    }

    // DATA SYNC
    sealed class DataSyncFailureReason(message: String = "") : HealthFailureReason(message) {
        class SyncDisabled(message: String = "Synchronisation is disabled.") : DataSyncFailureReason(message)
        class SyncInProgress(message: String = "Synchronisation is already in progress.") : DataSyncFailureReason(message)
        class SyncUnsupported(message: String = "Synchronisation is not supported for the HD (no available health features).") : DataSyncFailureReason(
            message
        )
    }

    // ANALYTICS
    sealed class AnalyticsFailureReason(message: String = "") : HealthFailureReason(message) {
        class LoggingDisabled(message: String = "Logging is disabled") : AnalyticsFailureReason(message)
        class LoggingInProgress(message: String = "Logging is already in progress") : AnalyticsFailureReason(message)
    }

    // LIVE VALUES
    sealed class LiveValueFailureReason(message: String = "") : HealthFailureReason(message) {
        /**
         * This is a different type from DataSyncFailureReason.SyncDisabled, and NoHealthProfile
         * also exists in two groups, so matches need the qualified name even though toString
         * prints the same short name.
         */
        class SyncDisabled(message: String = "Live value is requested while sync is disabled") : LiveValueFailureReason(message)
        class NoHealthProfile(message: String = "Live value is requested while there is no health profile") : LiveValueFailureReason(message)
        class NoPhoneEarDevice(message: String = "Live value is requested while there is no connected PhoneEar device") : LiveValueFailureReason(message)
        class DeviceInCharger(message: String = "Live value is requested while HI is in charger") : LiveValueFailureReason(message)
    }

    // STATISTICS
    sealed class StatisticsFailureReason(message: String = "") : HealthFailureReason(message) {
        class NoHealthProfile(message: String = "Statistics is requested while there is no health profile") : StatisticsFailureReason(message)
    }
}
