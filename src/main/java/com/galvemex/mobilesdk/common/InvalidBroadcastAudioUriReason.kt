package com.galvemex.mobilesdk.common

/**
 * Why a broadcast audio URI was refused.
 */
sealed class InvalidBroadcastAudioUriReason(val description: String = "")
