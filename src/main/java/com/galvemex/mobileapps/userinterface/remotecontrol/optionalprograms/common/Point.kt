package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import androidx.compose.ui.geometry.Offset

/**
 * Two points are equal only when both offset and value match.
 */
data class Point(val offset: Offset, val value: Int)
