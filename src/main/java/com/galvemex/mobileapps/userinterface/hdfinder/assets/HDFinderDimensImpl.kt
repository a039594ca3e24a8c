/*
 * Maps the finder's spacing and size contract onto this module's dimension resources. Each getter
 * is composable and calls dimensionResource, so values are resolved from the current configuration
 * on every read and must be read during composition. Several slots share one resource, so editing
 * a dimension can move more than one part of the layout.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.galvemex.hdfinder.assets.HDFinderDimens
import com.galvemex.mobileapps.userinterface.R

internal object HDFinderDimensImpl : HDFinderDimens {

    override val contentSpacingSmallest: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_extrasmall_margin)

    override val contentSpacingExtraSmall: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_small_margin)

    override val contentSpacingSmall: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_smallmedium_margin)

    override val contentSpacingSmallLarge: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_mediumextrasmall_margin)

    override val contentSpacingMediumSmall: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_medium_margin)

    override val contentSpacingMediumLarge: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_large_margin)

    override val contentSpacingMediumExtraLarge: Dp
        /**
         * Backed by an icon-size dimension, not a margin, so resizing that icon also changes this
         * spacing.
         */
        @Composable get() = dimensionResource(id = R.dimen.extrasmall_icon_size)

    override val screenGuidelineSmall: Dp
        @Composable get() = dimensionResource(id = R.dimen.guideline_extraextrasmall)

    override val screenGuidelineBottomLarge: Dp
        @Composable get() = dimensionResource(id = R.dimen.densesingleline_listitem_height)

    override val dividerSize: Dp
        /**
         * Shares all_medium_margin with contentSpacingMediumSmall, so changing that resource
         * changes both.
         */
        @Composable get() = dimensionResource(id = R.dimen.all_medium_margin)

    override val cardBorderStrokeWidth: Dp
        @Composable get() = dimensionResource(id = R.dimen.all_single_stroke)

    override val overviewBottomSheetArrowPaddingEnd: Dp
        /**
         * Shares all_small_margin with contentSpacingExtraSmall, so the two always stay equal.
         */
        @Composable get() = dimensionResource(id = R.dimen.all_small_margin)

}
