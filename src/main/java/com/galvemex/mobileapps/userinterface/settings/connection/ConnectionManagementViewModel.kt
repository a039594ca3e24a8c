/*
 * Exposes the stay-connected setting to the screen by delegating StayConnectedState to the
 * injected stayConnectedState. Only the setter is overridden, so each change also goes to
 * analytics.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.userinterface.StayConnectedChangeEvent
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

import javax.inject.Inject

class ConnectionManagementViewModel @Inject constructor(
    private val stayConnectedState: StayConnectedState,
    private val analyticsLogger: AnalyticsLogger,
): PermissionViewModelBase(), EmptyPermissionProvider, StayConnectedState by stayConnectedState
{
    private fun logStayConnectedChange(stayConnected: Boolean?) {
        stayConnected?.run {
            analyticsLogger.logEvent(StayConnectedChangeEvent(this))
        }
    }

    // The value is stored first and logged second. A null is still forwarded to the state but
    // yields no StayConnectedChangeEvent, while true or false logs one event carrying that value.
    override fun setStayConnectedEnabled(stayConnected: Boolean?) {
        stayConnectedState.setStayConnectedEnabled(stayConnected)
        logStayConnectedChange(stayConnected)
    }

    override fun registerObservers() { }

    override fun unregisterObservers() { }
}
