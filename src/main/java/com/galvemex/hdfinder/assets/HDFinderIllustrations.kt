/*
 * Groups Int-valued image references into general icons and map pins, plus side-specific and
 * device location images.
 */
package com.galvemex.hdfinder.assets

interface HDFinderIllustrations {

    val icons: GeneralIcons
    val mapPinIcons: MapPinIcons
    val hdfinderLeftHi: Int
    val hdfinderRightHi: Int
    val deviceLocationIcon: Int

    /**
     * Pins come in connected and disconnected forms for each side, plus one merged pin.
     */
    interface MapPinIcons {
        val merged: Int
        val leftConnected: Int
        val leftDisconnected: Int
        val rightConnected: Int
        val rightDisconnected: Int
    }

    interface GeneralIcons {
        val attention: Int
        val close: Int
        val disconnected: Int
        val checkmarkFilled: Int
        val arrowSmall: Int
    }
}
