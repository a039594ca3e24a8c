package com.galvemex.mobilecore.device.connection

/**
 * All possible causes for a connection and communication failure.
 */
sealed class CommunicationFailureReason(cause: Throwable? = null) : Exception(cause) {

    /**
     * Communication failed due to a BLE issue
     */
    class BluetoothFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed while trying to setup connection properties
     */
    class ConnectionOptionSettingFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed while trying to read the DeviceDescription
     */
    class DeviceDescriptorReadingFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed because it couldn't be created
     */
    class ProtocolInitialisationFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed while trying to initialize the SAM cache
     */
    class SamCacheInitialStateFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed while the notifications were registered again on the device
     */
    class ReestablishNotificationsFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed because the device did not answer in time
     */
    class ConnectionTimedOut(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Communication failed because the connection was interrupted in the middle of transferring data
     */
    class InterruptedConnection : CommunicationFailureReason()

    /**
     * Communication failure due to miscellaneous errors
     */
    class UnspecifiedCommunicationFailure(throwable: Throwable) : CommunicationFailureReason(throwable)
}
