/*
 * The states of the remote support authentication, from starting to stopped.
 */
package com.galvemex.remotesupport.model.authentication

enum class RSAuthenticationState {
    STARTING,
    STARTED,
    STOPPING,
    STOPPED,
}
