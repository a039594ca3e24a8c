/*
 * Maps each RCCommunicationFailure onto the Djinni CommunicationFailure with the same name, so
 * failures reported by the RC device layer can be passed on through the Djinni types.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.types

import com.galvemex.remotecontrol.CommunicationFailure
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure as RCCommunicationFailure

/**
 * The when has no else branch, so a new RC failure value must get a mapping here before the code
 * compiles. No value is merged or dropped: each of the ten cases maps to a distinct result.
 */
internal fun RCCommunicationFailure.toDjinniCommunicationFailure(): CommunicationFailure {
    return when(this) {
        RCCommunicationFailure.NOT_CONNECTED -> CommunicationFailure.NOT_CONNECTED
        RCCommunicationFailure.COMMUNICATION_FAILED -> CommunicationFailure.COMMUNICATION_FAILED
        RCCommunicationFailure.DEVICE_BATTERY_LOW -> CommunicationFailure.DEVICE_BATTERY_LOW
        RCCommunicationFailure.DEVICE_LOGIC_ERROR -> CommunicationFailure.DEVICE_LOGIC_ERROR
        RCCommunicationFailure.INVALID_DEVICELOCK_STATE -> CommunicationFailure.INVALID_DEVICELOCK_STATE
        RCCommunicationFailure.PERSISTENT_ACCESS_ID_CHECK_FAILED -> CommunicationFailure.PERSISTENT_ACCESS_ID_CHECK_FAILED
        RCCommunicationFailure.VOLATILE_ACCESS_ID_CHECK_FAILED -> CommunicationFailure.VOLATILE_ACCESS_ID_CHECK_FAILED
        RCCommunicationFailure.PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED -> CommunicationFailure.PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED
        RCCommunicationFailure.OPERATION_FAILED -> CommunicationFailure.OPERATION_FAILED
        RCCommunicationFailure.OPERATION_NOT_SUPPORTED -> CommunicationFailure.OPERATION_NOT_SUPPORTED
    }
}
