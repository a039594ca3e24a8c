/*
 * Holds the authentication token and exposes whether one is held as start/stop state through an
 * RSActivePassiveObserverModel, for which this class is the delegate. setToken and resetToken
 * change the token and then call model.update, with resetToken passing its error along. allStarted
 * and allStopped answer purely from whether a token is held. initialize and notify translate
 * GeneralState into RSAuthenticationState for observers and forward the token only when started.
 */
package com.galvemex.remotesupport.model.authentication

import android.os.Handler
import android.os.Looper
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel

open class RSAuthentication(
    model: RSActivePassiveObserverModel<RSAuthenticationObserver>? = null
): RSActivePassiveObserverModel.Delegate<RSAuthenticationObserver> {

    companion object {
        private const val TAG = "RSAuthentication"
    }

    private var authenticationToken: String? = null
    private val model: RSActivePassiveObserverModel<RSAuthenticationObserver>

    /**
     * Uses the injected model when one is passed, otherwise creates one with a Handler on the main
     * looper; either way this object becomes its delegate.
     */
    init {
        this.model = model
            ?: RSActivePassiveObserverModel("Authentication", Handler(Looper.getMainLooper()))
        this.model.setDelegate(this)
    }

    open fun bindObserver(observer: RSAuthenticationObserver): Boolean {
        return model.bind(observer)
    }

    open fun unbindObserver(observer: RSAuthenticationObserver): Boolean {
        return model.unbind(observer)
    }

    fun setToken(token: String) {
        Model.Log.i(TAG, "setToken() token: ".toPublic(), token.toPrivate())
        // The token is stored before model.update so that allStarted already returns true if the
        // model consults it during the update.
        authenticationToken = token
        model.update(null, false)
    }

    fun resetToken(error: RemoteSupportError?) {
        Model.Log.e(TAG, "resetToken() error:$error".toPublic())
        // Cleared before the update so allStopped already returns true; the error, which may be
        // null, is passed on unchanged.
        authenticationToken = null
        model.update(error, false)
    }

    // region RSActivePassiveObserverModel.Delegate implementation

    override fun starting(): RemoteSupportError? {
        return null
    }

    override fun didChange(generalState: GeneralState?) {
        // do nothing
    }

    override fun allStarted(): Boolean {
        return authenticationToken != null
    }

    override fun allStopped(): Boolean {
        return authenticationToken == null
    }

    /**
     * Stopping only drops the token, so allStopped returns true right afterwards.
     */
    override fun stopping() {
        authenticationToken = null
    }

    override fun getStoppingDelayMs() = 0

    override fun initialize(observer: RSAuthenticationObserver?, generalState: GeneralState?): Boolean {

        val authenticationState: RSAuthenticationState
        var token: String? = null

        // A null or unmapped GeneralState falls to else, which logs and returns false without
        // touching the observer. The token is sent only for STARTED, e.g. STOPPED yields (STOPPED,
        // null) even while a token is held.
        when(generalState) {
            GeneralState.STARTING -> authenticationState = RSAuthenticationState.STARTING
            GeneralState.STARTED -> {
                authenticationState = RSAuthenticationState.STARTED
                token = authenticationToken
            }
            GeneralState.STOPPING -> authenticationState = RSAuthenticationState.STOPPING
            GeneralState.STOPPED -> authenticationState = RSAuthenticationState.STOPPED
            else -> {
                Model.Log.e(TAG, "initialize() generalState: ??".toPublic())
                return false
            }
        }

        // A null observer is skipped, yet the call still returns true.
        observer?.initializeAuthenticationState(authenticationState, token)
        return true
    }

    override fun notify(observer: RSAuthenticationObserver?, generalState: GeneralState?, error: RemoteSupportError?) {

        val authenticationState: RSAuthenticationState
        var token: String? = null

        // Same mapping as initialize, but a null or unmapped state just logs and returns, and the
        // error is forwarded with the state to didChangeAuthenticationState.
        when(generalState) {
            GeneralState.STARTING -> authenticationState = RSAuthenticationState.STARTING
            GeneralState.STARTED -> {
                authenticationState = RSAuthenticationState.STARTED
                token = authenticationToken
            }
            GeneralState.STOPPING -> authenticationState = RSAuthenticationState.STOPPING
            GeneralState.STOPPED -> authenticationState = RSAuthenticationState.STOPPED
            else -> {
                Model.Log.e(TAG, "notify() generalState: ??".toPublic())
                return
            }
        }

        observer?.didChangeAuthenticationState(authenticationState, token, error)
    }

    override fun isInVerificationState(): Boolean {
        return false
    }

    // endregion
}
