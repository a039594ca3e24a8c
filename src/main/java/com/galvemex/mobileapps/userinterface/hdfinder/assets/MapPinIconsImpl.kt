/*
 * Maps each MapPinIcons slot to a drawable resource ID. There are four per-side pins for the
 * connected and disconnected states, plus one merged pin.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.mobileapps.userinterface.R

internal object MapPinIconsImpl : HDFinderIllustrations.MapPinIcons {
    override val leftConnected = R.drawable.ic_left_connected_map_pin
    override val leftDisconnected = R.drawable.ic_left_disconnected_map_pin
    override val rightConnected = R.drawable.ic_right_connected_map_pin
    override val rightDisconnected = R.drawable.ic_right_disconnected_map_pin
    override val merged = R.drawable.ic_both_hd_map_pin
}
