package com.galvemex.remotecontrol;

/**
 * @brief Communication failures that can occur when accessing a device.
 */
public enum CommunicationFailure {
    /**
     * @brief Not connected to a device. No operation ongoing.
     */
    NOT_CONNECTED,
    /**
     * @brief Connected to a device, but no response likely due to a communication problem.
     */
    COMMUNICATION_FAILED,
    /**
     * @brief Device battery is low.
     */
    DEVICE_BATTERY_LOW,
    /**
     * @brief Device logic error.
     */
    DEVICE_LOGIC_ERROR,
    /**
     * @brief An invalid device lock state was detected.
     */
    INVALID_DEVICELOCK_STATE,
    /**
     * @brief Persistent Access ID is not matching the one kept in the Remote Control Service.
     */
    PERSISTENT_ACCESS_ID_CHECK_FAILED,
    /**
     * @brief Volatile Access ID is not matching the one kept in the Remote Control Service.
     */
    VOLATILE_ACCESS_ID_CHECK_FAILED,
    /**
     * @brief Persistent and Volatile Access ID are not matching the ones kept in the Remote Control Service.
     */
    PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED,
    /**
     * @brief The requested operation is supported by the device, but it failed.
     */
    OPERATION_FAILED,
    /**
     * @brief The requested operation is not supported by the connected device.
     */
    OPERATION_NOT_SUPPORTED
}
