/*
 * Argument key that the notification's deep link sets to true.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

internal const val SHOW_MORE_RUT_INFO_KEY = "showMoreRutInformation"
