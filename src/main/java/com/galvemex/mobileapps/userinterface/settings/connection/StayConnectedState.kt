/*
 * Exposes a nullable Stay Connected flag as an observable StateFlow plus a setter.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import kotlinx.coroutines.flow.StateFlow

interface StayConnectedState {
    val isStayConnectedEnabled: StateFlow<Boolean?>

    fun setStayConnectedEnabled(enabled: Boolean?)
}
