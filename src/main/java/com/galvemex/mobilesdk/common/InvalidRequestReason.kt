/*
 * Enumerates reasons a request can be refused, such as an unsupported feature, no connection or an
 * operation already running, each as a subclass with a default description that callers may
 * replace.
 */
package com.galvemex.mobilesdk.common

/**
 * Sealed, so a when over these reasons can cover every subclass without an else branch.
 */
sealed class InvalidRequestReason(val description: String = "") {

    class Unsupported(description: String = "Unsupported.") : InvalidRequestReason(description)

    class DataLoggingDisabled(description: String = "DataLogging is disabled.") :
        InvalidRequestReason(description)

    class InvalidState(description: String = "Invalid state.") : InvalidRequestReason(description)

    class Mismatch(description: String = "Mismatch.") : InvalidRequestReason(description)

    class NotConnected(description: String = "Not connected.") : InvalidRequestReason(description)

    class OperationInProgress(description: String = "Operation in progress.") :
        InvalidRequestReason(description)

    class UnsupportedForCrosDevice(description: String = "Unsupported for CROS Device") :
        InvalidRequestReason(description)

    class UnsupportedWhileDeviceIsInStreamingProgram(description: String = "Device is in streaming program.") :
        InvalidRequestReason(description)

    class Unavailable(description: String = "Unavailable") : InvalidRequestReason(description)

    class FeatureIsInitialising(description: String = "Feature is initialising") :
        InvalidRequestReason(description)

    /**
     * Prints the runtime subclass name with its description, so NotConnected() renders as
     * NotConnected(description='Not connected.').
     */
    override fun toString(): String = "${this::class.java.simpleName}(description='$description')"
}
