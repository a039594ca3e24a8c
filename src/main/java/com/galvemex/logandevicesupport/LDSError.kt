/*
 * Sealed error type carried by failed LDS results. Each subclass holds either a free text or an
 * enum reason, and the reason's constant name becomes message. toString shows the subclass's
 * simple name with that message.
 */
package com.galvemex.logandevicesupport

/**
 * Why an LDS operation failed. Each kind carries its reason; message names the reason unless a
 * text is given.
 */
sealed class LDSError(val message: String) {
    class GeneralError(message: String) : LDSError(message)
    class FeatureError(val reason: FeatureErrorReason) : LDSError(reason.name)
    class DeviceIOError(val reason: DeviceIOErrorReason) : LDSError(reason.name)
    class FittingInfoError(val reason: FittingInfoErrorReason) : LDSError(reason.name)
    /**
     * The only kind taking both a reason and its own text; the text defaults to the reason's name.
     */
    class CommunicationFailure(val reason: LdsCommunicationFailureReason, message: String = reason.name) : LDSError(message)

    /**
     * For example, FeatureError(FeatureErrorReason.Mismatch) prints as FeatureError(Mismatch), and
     * GeneralError("x") as GeneralError(x).
     */
    override fun toString(): String = "${javaClass.simpleName}($message)"
}

enum class FeatureErrorReason {
    FeatureNotAvailable,
    FeatureNotSupported,
    NoChangeRequired,
    Mismatch,
    MissingRequiredParameter,
    ValueOutOfBounds,
}

enum class DeviceIOErrorReason {
    SamObjectNotFoundInReadResult,
    DeviceNotReadyForIoOperation,
    ValueNotFoundInPreferences,
}

enum class FittingInfoErrorReason {
    NotAllSidesConnected,
    NoDataProvided,
    ProgramListError,
}

enum class LdsCommunicationFailureReason {
    NotConnected,
    CommunicationFailed,
    DeviceBatteryLow,
    DeviceLogicError,
    InvalidDeviceLockState,
    PersistentAccessIdCheckFailed,
    VolatileAccessIdCheckFailed,
    PersistentAndVolatileAccessIdCheckFailed,
    OperationFailed,
    DeviceIsCharging,
}
