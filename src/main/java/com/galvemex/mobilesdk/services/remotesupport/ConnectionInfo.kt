package com.galvemex.mobilesdk.services.remotesupport

/** The phone's network as the remote-support session reports it. */
data class ConnectionInfo(val connectionType: ConnectionType, val signalStrength: Int, val carrier: String?)

enum class ConnectionType { INTERRUPTED, WIFI, OTHER, TWO_G, THREE_G, FOUR_G, FIVE_G }
