package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage

/**
 * An error of the remote control with the log messages that explain it.
 */
data class RemoteControlError(
    val code: RemoteControlErrorCode?,
    val messages: List<LogMessage>,
)
