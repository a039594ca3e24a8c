package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage

/**
 * A warning of the remote control with its log messages and further information by key.
 */
data class RemoteControlWarning(
    val code: RemoteControlWarningCode?,
    val messages: List<LogMessage>?,
    val info: Map<String, List<String>>,
)
