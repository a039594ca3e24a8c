package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate

/** Whether broadcast audio is enabled on a device. */
data class BroadcastAudioActivationState(val enabled: Boolean)
