/*
 * Holds the on and off strings sent as analytics parameter values.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.helpers

const val ANALYTICS_PARAM_ON = "ON"
const val ANALYTICS_PARAM_OFF = "OFF"
