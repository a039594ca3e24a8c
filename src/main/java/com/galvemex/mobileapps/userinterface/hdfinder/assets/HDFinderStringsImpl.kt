/*
 * Binds each text member of HDFinderStrings to an Android string resource ID from this module's
 * generated R class. The object holds only constant Int IDs, so it carries no state and any caller
 * can share it.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import com.galvemex.hdfinder.assets.HDFinderStrings
import com.galvemex.mobileapps.userinterface.R

internal object HDFinderStringsImpl : HDFinderStrings {

    override val switchTitle = R.string.hdfinder_switch_title
    /**
     * This reuses the app-wide location_tracking_turned_off string rather than an
     * hdfinder-prefixed one, so editing that text also changes it outside this feature.
     */
    override val switchDisabledDescription = R.string.location_tracking_turned_off
    override val lastLocationTitle = R.string.hdfinder_bottomsheet_title
    override val locationWithUser = R.string.hdfinder_bottomsheet_last_location_yours
    override val locationForConnectedHi = R.string.hdfinder_bottomsheet_last_location_title_connected
    override val locationForDisconnectedHi = R.string.hdfinder_bottomsheet_last_location_title
    override val locationForNeverConnectedHi = R.string.hdfinder_bottomsheet_last_location_unknown
    override val anyDeviceLeftSideDescription = R.string.hdfinder_hi_left
    override val anyDeviceRightSideDescription = R.string.hdfinder_hi_right
    override val rssiStatusConnected = R.string.hdfinder_rssi_status_connected
    override val rssiStatusDisconnected = R.string.hdfinder_rssi_status_disconnected
    override val rssiMoveDeviceTip = R.string.hdfinder_rssi_move_device_tip
    /**
     * This and the close label point at shared, non-feature strings such as no_internet and
     * all_close.
     */
    override val noInternetConnectionTitle = R.string.no_internet
    override val commonActionClose = R.string.all_close
}
