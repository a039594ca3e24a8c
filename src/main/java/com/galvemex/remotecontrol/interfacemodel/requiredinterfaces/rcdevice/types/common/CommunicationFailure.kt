package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common

/**
 * The list of communication failures that might occur during write accesses to a remote control device.
 */
enum class CommunicationFailure {

    /**
     * The remote control is not connected.
     */
    NOT_CONNECTED,

    /**
     * A connection error has occurred. The connection to the remote control has been closed. A reconnection attempt can
     * be triggered by calling [IRcDevice.connect()].
     *
     * Raised if
     * - a connection is broken while accessing a remote control,
     * - a connection is interrupted by the remote control operating system,
     * - a connection is lost for another reason.
     */
    COMMUNICATION_FAILED,

    /**
     * The hearing instruments report a critical low battery. Further read and write operations are rejected.
     */
    DEVICE_BATTERY_LOW,

    /**
     * An internal logical error in the hearing instruments have occurred.
     *
     * Raised if a hearing instrument is not in the required state to perform the requested action, e.g. a DeviceStatus
     * operation has not been performed successfully before accessing the DeviceCache.
     */
    DEVICE_LOGIC_ERROR,

    /**
     * The device lock state is invalid for the requested action.
     *
     * Raised if
     * - an operation is not allowed in the current lock state, e.g. modification of settings is not allowed while the
     *   device is locked,
     * - a lock is not possible from the current state, e.g. device is not unlocked yet,
     * - an unlock is not possible from the current state, for instance if the device is locked on client side.
     */
    INVALID_DEVICELOCK_STATE,

    /**
     * A persistent access ID check failed.
     *
     * Raised if a supplied persistent access ID does not match its counterpart read from the device.
     */
    PERSISTENT_ACCESS_ID_CHECK_FAILED,

    /**
     * A volatile access ID check failed.
     *
     * Raised if a supplied volatile access ID does not match its counterpart read from the device.
     */
    VOLATILE_ACCESS_ID_CHECK_FAILED,

    /**
     * A persistent and a volatile access ID check failed.
     *
     * Raised if both the supplied persistent and volatile access IDs do not match their counterparts read from the
     * device.
     */
    PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED,

    /**
     * An operation has failed due to another reason.
     * The connection is kept and subsequent write attempts can be executed.
     */
    OPERATION_FAILED,

    /**
     * An operation is not supported by the hearing instruments.
     */
    OPERATION_NOT_SUPPORTED
}
