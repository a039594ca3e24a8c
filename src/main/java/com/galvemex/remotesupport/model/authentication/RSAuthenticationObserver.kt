package com.galvemex.remotesupport.model.authentication

import com.galvemex.remotesupport.common.error.RemoteSupportError

/**
 * Observes the authentication of remote support; the token is given while STARTED only.
 */
interface RSAuthenticationObserver {
    fun initializeAuthenticationState(state: RSAuthenticationState, token: String?)

    fun didChangeAuthenticationState(state: RSAuthenticationState, token: String?, error: RemoteSupportError?)
}
