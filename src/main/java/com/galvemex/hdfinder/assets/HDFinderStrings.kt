/*
 * Lists Int references for the finder's text, such as location labels, signal status and tips,
 * titles and actions.
 */
package com.galvemex.hdfinder.assets

interface HDFinderStrings {
    /**
     * These are plain getters, not composable ones, so unlike colors they can be read outside
     * composition.
     */
    val locationForConnectedHi: Int
    val locationForDisconnectedHi: Int
    val locationForNeverConnectedHi: Int
    val locationWithUser: Int
    val rssiStatusConnected: Int
    val rssiStatusDisconnected: Int
    val rssiMoveDeviceTip: Int
    val lastLocationTitle: Int
    val anyDeviceLeftSideDescription: Int
    val anyDeviceRightSideDescription: Int
    val noInternetConnectionTitle: Int
    val commonActionClose: Int
    val switchTitle: Int
    val switchDisabledDescription: Int
}
