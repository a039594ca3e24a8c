/*
 * Maps the finder's color contract onto the app palette. Every getter is composable and reads
 * localColors at the call site, so colors follow whichever palette the surrounding composition
 * provides and can only be read during composition.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.galvemex.hdfinder.assets.HDFinderColors
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

internal object HDFinderColorsImpl : HDFinderColors {

    override val bottomSheetDivider: Color
        @Composable get() = localColors.current.background

    override val bottomSheetDeviceIconColor: Color
        @Composable get() = localColors.current.onBackground

    override val bottomSheetBackground: Color
        @Composable get() = localColors.current.background

    override val bottomSheetCardBackground: Color
        @Composable get() = localColors.current.cardBackground

    override val bottomSheetTick: Color
        /**
         * Alpha is forced to 1.0, so the tick stays fully opaque even when the palette's item
         * background is translucent.
         */
        @Composable get() = localColors.current.itemBackground.copy(alpha = 1.0f)

    override val bottomSheetCloseButton: Color
        @Composable get() = localColors.current.brandPrimaryDark

    override val bottomSheetCardBorder: Color
        @Composable get() = localColors.current.cardBorder

    override val rssiSignalCardBackground: Color
        /**
         * A 0.1 alpha turns the foreground color into a faint tint over whatever lies beneath the
         * card.
         */
        @Composable get() = localColors.current.onBackground.copy(alpha = 0.1f)

    override val rssiConnectionStrengthBarFilled: Color
        /**
         * This is the only color here read from a color resource instead of localColors, so a
         * palette provided through composition does not change it.
         */
        @Composable get() = colorResource(id = R.color.location_connection_bar)
}
