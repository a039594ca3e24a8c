/*
 * Keeps a share-usage-data switch in step with the user-consent opt-out flag, which has the
 * opposite meaning. A callbackFlow sends the flag's current value and then every change reported
 * by an observer. stateIn turns that into the StateFlow the layout binds to. User taps go back the
 * other way, into userConsent.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings

import android.widget.CompoundButton
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.applicationstaterepository.UserConsentObserver
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AnalyticsViewModel @Inject constructor(private val userConsent: UserConsent): PermissionViewModelBase(),
    EmptyPermissionProvider {

    private val isOptOutEnabledFlow = callbackFlow {
        // Sends the current value first, so a new collector shows the right state without waiting
        // for a change.
        trySendBlocking(userConsent.isOptOutEnabled)
        val observer = object : UserConsentObserver() {
            override fun onOptOutEnabledChanged(value: Boolean) {
                trySendBlocking(value)
            }
        }
        userConsent.registerObserver(observer)
        // Keeps the flow open while it is collected, and removes the observer when collection is
        // cancelled.
        awaitClose { userConsent.unregisterObserver(observer) }
    }

    /**
     * Example: opt-out true maps to switch false. WhileSubscribed with no timeout stops the
     * upstream, and with it the observer, as soon as the last subscriber leaves. The value is
     * false until the first emission.
     */
    private val shareUsageDataEnabled = isOptOutEnabledFlow.map { it == false }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * These stay empty because the callbackFlow already registers and unregisters the consent
     * observer.
     */
    override fun registerObservers() {}
    override fun unregisterObservers() {}

    fun isShareUsageDataEnabled(): StateFlow<Boolean> {
        return shareUsageDataEnabled
    }

    fun onShareUsageDataCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // isPressed is false when binding sets the switch from the flow, so only real taps write
        // consent. Without this check, the flow's own updates would be written back.
        if (button.isPressed) {
            // opt-out enabled is the opposite of the share usage data switch state
            userConsent.isOptOutEnabled = !isChecked
        }
    }
}
