package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction

/**
 * The double tap settings of one device: the action a double tap starts, and whether it also
 * accepts a stream or ends a call.
 */
internal data class DoubleTapConfiguration(
    val acceptStreamAndEndCallEnabled: Boolean,
    val doubleTapAction: DoubleTapAction,
)
