/*
 * Key passed to ObservableBooleanState.Factory.create for the RUT notification switch.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

internal const val RUT_NOTIFICATION_KEY = "rut_notification_key"
