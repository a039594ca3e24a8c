/*
 * Implements the finder's illustration contract with drawable resource IDs and attaches the
 * map-pin and general icon groups. Those groups are assigned once to existing implementations, so
 * every access returns the same instances.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.mobileapps.userinterface.R

internal object HDFinderIllustrationsImpl : HDFinderIllustrations {
    override val deviceLocationIcon: Int = R.drawable.ic_device_location
    override val hdfinderLeftHi: Int = R.drawable.ic_left_hi
    override val hdfinderRightHi: Int = R.drawable.ic_right_hi
    override val mapPinIcons: HDFinderIllustrations.MapPinIcons = MapPinIconsImpl
    override val icons: HDFinderIllustrations.GeneralIcons = GeneralIconsImpl
}
