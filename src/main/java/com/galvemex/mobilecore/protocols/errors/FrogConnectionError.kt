/*
 * Turns each kind of decoded disconnect frame into a matching connection error, so that a peer's
 * disconnect reason can be raised as a throwable.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.frog.frames.DisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.GeneralErrorDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.HostDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.LackResourcesDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.VersionMismatchDisconnectFrame

sealed class FrogConnectionError(cause: Throwable? = null) : FrogError(cause) {
    companion object {
        /**
         * This compiles without an else branch, so these four types cover every DisconnectFrame.
         * Only the version-mismatch error keeps the frame itself; the other three drop it.
         */
        fun fromDisconnectFrame(disconnectFrame: DisconnectFrame): FrogConnectionError {
            return when (disconnectFrame) {
                is HostDisconnectFrame -> FrogConnectionAbortedByHostError()
                is VersionMismatchDisconnectFrame -> FrogConnectionVersionMismatchError(disconnectFrame)
                is LackResourcesDisconnectFrame -> FrogConnectionLackResourcesError()
                is GeneralErrorDisconnectFrame -> FrogConnectionGeneralError()
            }
        }
    }
}
