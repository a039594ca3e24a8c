/*
 * Describes why a remote control action failed as a sealed hierarchy, so callers can match every
 * reason exhaustively with a when expression. Every reason carries a human-readable description
 * with a default text that a caller may replace through the constructor. Persistence failures
 * around saving, reading and syncing programs sit in a nested sealed group, so code can handle
 * them together or one by one. toString renders the reason for logs.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Side

/**
 * Reasons for a failed remote control action.
 */
sealed class RemoteControlFailureReason(val description: String = "") {
    /**
     * Each reason is a class rather than an object, so every failure is a fresh instance with
     * identity equality; test for a reason with is, not ==.
     */
    class ConnectionError(description: String = "Connection error.") : RemoteControlFailureReason(description)
    class UnsupportedDevice(description: String = "Unsupported device.") : RemoteControlFailureReason(description)
    class IncompatibleDevice(description: String = "Incompatible device.") : RemoteControlFailureReason(description)
    class CommunicationError(description: String = "Communication error.") : RemoteControlFailureReason(description)
    class DeviceIsCharging(description: String = "Device is charging") : RemoteControlFailureReason(description)
    class BatteryLow(description: String = "Battery low.") : RemoteControlFailureReason(description)
    class DeviceStateChanged(description: String = "Device state changed. A button on the device was pressed or a value was changed with BasicRemoteControlService.") : RemoteControlFailureReason(description)
    class FittingStateTranslationFailed(description: String = "Fitting state translation failed.") : RemoteControlFailureReason(description)
    /**
     * Only this reason carries data beyond the description: a nullable side, which toString does
     * not print.
     */
    class InconsistentFittingIdError(val side: Side?, description: String = "Inconsistent fitting ID detected on device.") : RemoteControlFailureReason(description)
    class InternalError(description: String = "Internal error") : RemoteControlFailureReason(description)

    // Persistency Schema modification Errors
    sealed class PersistencyFailureReason(description: String = "") : RemoteControlFailureReason(description) {
        class CustomProgramsFull(description: String = "Was not able to save custom program, as the maximum number of custom programs was reached.") : PersistencyFailureReason(description)
        class CustomProgramsFullForBaseProgram(description: String = "Was not able to save custom program, since there were too many programs already saved for that base program.") : PersistencyFailureReason(description)
        class ToggleFull(description: String = "Toggle positions were already full, no program saved on the toggle.") : PersistencyFailureReason(description)
        class ProgramsPersistencyReadFailure(description: String = "Failed to read from persistent user settings from an external device.") : PersistencyFailureReason(description)
        class ProgramsPersistencyWriteFailure(description: String = "Failed to write persistent user settings to an external device.") : PersistencyFailureReason(description)
        class ExternalDeviceModifiedPrograms(description: String = "An external device has modified programs since they were last seen.") : PersistencyFailureReason(description)
        class ExceedingProgramsDeleted(description: String = "Cached programs exceeding the hardware limitations were deleted automatically.") : PersistencyFailureReason(description)
        class BinauralMismatchResolution(description: String = "Mismatch resolution between fittings during sync.") : PersistencyFailureReason(description)
        class ProgramsPersistencySchemaUnknown(description: String = "Persistency Schema Unknown") : PersistencyFailureReason(description)
    }

    /**
     * Uses the runtime simple name, so a default BatteryLow prints BatteryLow(description='Battery
     * low.') and nested reasons print without their enclosing class name.
     */
    override fun toString(): String {
        return "${javaClass.simpleName}(description='$description')"
    }
}
