/*
 * Supplies the HD finder text styles by reading localTextStyle.current inside @Composable getters.
 * Each read resolves against the nearest provided value in the composition, so the styles can only
 * be read from composable code and follow whatever style set the surrounding tree provides.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.galvemex.hdfinder.assets.HDFinderTypography
import com.galvemex.mobileapps.userinterface.designsystem.TextStyles
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

internal object HDFinderTypographyImpl : HDFinderTypography {

    override val bottomSheetTitle: TextStyle
        /**
         * copy returns a new style that forces start alignment for this title, while the other
         * bottom-sheet styles keep the alignment of their base style.
         */
        @Composable get() = localTextStyle.current.brandPrimaryDark22sp.copy(textAlign = TextAlign.Start)

    override val overviewBottomSheetItemTitle: TextStyle
        @Composable get() = localTextStyle.current.brandPrimaryDark20sp.copy(textAlign = TextAlign.Start)

    override val overviewBottomSheetItemLocation: TextStyle
        /**
         * Location text, location data and RSSI description all return descriptionSmall, so a
         * change to that shared style affects all three.
         */
        @Composable get() = localTextStyle.current.descriptionSmall

    override val detailBottomSheetLocationTitle: TextStyle
        @Composable get() = localTextStyle.current.brandPrimaryDark17sp

    override val detailBottomSheetLocationData: TextStyle
        @Composable get() = localTextStyle.current.descriptionSmall

    override val rssiStatus: TextStyle
        @Composable get() = localTextStyle.current.titleSmall

    override val rssiDescription: TextStyle
        @Composable get() = localTextStyle.current.descriptionSmall
}
