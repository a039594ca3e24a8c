/*
 * Binds the finder's general icon slots to this module's drawable resource IDs. The values are
 * plain Ints fixed at object initialization, so callers pass them straight to image loaders
 * without composition.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.mobileapps.userinterface.R

internal object GeneralIconsImpl : HDFinderIllustrations.GeneralIcons {
    override val attention: Int = R.drawable.ic_attention
    override val checkmarkFilled: Int = R.drawable.ic_checkmark_filled
    override val disconnected: Int = R.drawable.ic_disconnected_hd_finder
    override val arrowSmall: Int = R.drawable.ic_right_arrow_small
    override val close: Int = R.drawable.ic_close_hd_finder
}
