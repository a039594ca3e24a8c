package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError

/** The advanced remote control of Phonak devices; here only the program-name rule it shares with renaming. */
internal class AdvancedRemoteControlServiceImpl {
    companion object {
        /** A program name must hold a visible character; returns the error for a name that does not. */
        fun validateName(name: String): SMError? =
            if (name.isBlank()) SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Program name must not be blank.")) else null
    }
}
