/*
 * Pairs each phase of the waiting screen with its spinner status and title string resource, so
 * DevicesDisconnectedView reads both from a single value.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R

/**
 * Options for the [DevicesDisconnectedView]
 */
enum class DevicesDisconnectedViewState(
    val spinnerStatus: SpinnerStatus,
    @StringRes val labelRes: Int
) {
    CONNECTING(
        SpinnerStatus.ANIMATING,
        R.string.noconnection_reconnecting
    ),
    CONNECTED(
        SpinnerStatus.SUCCESS,
        R.string.noconnection_reconnected
    )
}
