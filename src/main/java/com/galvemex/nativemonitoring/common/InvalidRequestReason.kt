package com.galvemex.nativemonitoring.common

/**
 * Sealed class representing invalid request reasons which prevent the service request proceeding.
 */
sealed class InvalidRequestReason(val message: String = "Invalid request reason") {

    /**
     * Invalid request reason as data logging is disabled
     */
    object DataLoggingDisabled : InvalidRequestReason(
        "DataLogging is disabled"
    )

    /**
     * Invalid request reason as feature is initialising
     */
    object FeatureIsInitialising : InvalidRequestReason(
        "Invalid state - Feature is initialising"
    )

    /**
     * Invalid request reason as an operation is already in progress
     */
    object OperationInProgress : InvalidRequestReason(
        "Operation is already in progress"
    )
}
