/*
 * Enumerates remote support session states, from stopped to conference and PIN verification.
 */
package com.galvemex.remotesupport.model.remotesupport

enum class RemoteSupportState {
    STOPPED,
    LOOKING_FOR_HCP,
    CALLING_HCP,
    STARTING,
    RESTARTING,
    CONFERENCE,
    STOPPING,
    VERIFYING_PIN_CODE
}
