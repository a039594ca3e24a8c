package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.internal.logging.LogMessage as SdkLogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber

// -region mapping to the SDK log message types
internal fun LogMessage.toSdkLogMessage(): SdkLogMessage = when (this) {
    is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(message)
    is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(message)
    is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(message)
}
// -endregion
