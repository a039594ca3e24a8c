/*
 * Draws a row of page dots for program selection pages, with the dot at the current page filled in
 * a stronger color and one dot able to stretch into a wider pill. ProgramPageFooter only adds
 * horizontal padding and centering around ProgramPageIndicator, which does all the drawing. The
 * stretch width is animated from the isExpanded flag, while expandedPage picks which dot receives
 * that width. Colors follow the theme read from localColors.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.composable

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.designsystem.ThemeColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@Composable
internal fun ProgramPageFooter(
    currentPage: Int,
    pageCount: Int,
    isExpanded: Boolean,
    expandedPage: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to this Box, not to the indicator inside it.
    Box(
        modifier = modifier.padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        ProgramPageIndicator(
            currentPage,
            pageCount,
            isExpanded,
            expandedPage,
        )
    }
}

@Composable
internal fun ProgramPageIndicator(
    currentPage: Int,
    pageCount: Int,
    isExpanded: Boolean,
    expandedPage: Int,
    modifier: Modifier = Modifier,
) {
    // Moves linearly over 200 ms between 7.dp and 24.dp whenever isExpanded flips, so the pill
    // grows or shrinks instead of jumping.
    val translationAnim: Dp by animateDpAsState(
        targetValue = if (isExpanded) 24.dp else 7.dp,
        animationSpec = tween(
            durationMillis = 200, // duration in ms
            easing = LinearEasing,
        ),
    )
    // Any theme other than DarkTheme falls to the else branch.
    val selectedColor = when (localColors.current) {
        ThemeColors.DarkTheme -> Color.White
        else -> Color.Black.copy(alpha = 0.35f)
    }
    val unselectedColor = when (localColors.current) {
        ThemeColors.DarkTheme -> Color.White.copy(alpha = 0.45f)
        else -> Colors.cardBackground
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A pageCount of zero or less draws no dots.
            for (position in 0 until pageCount) {
                // A currentPage outside 0 until pageCount leaves every dot unselected.
                val backgroundColor = if (currentPage == position) {
                    selectedColor
                } else {
                    unselectedColor
                }
                // Padding comes before clip and background, so the 5.dp gaps stay uncolored. Size
                // sets only the drawn dot, and CircleShape turns a 24×7 box into a pill.
                Box(
                    modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .clip(CircleShape)
                        .background(color = backgroundColor)
                        .size(
                            width = if (expandedPage == position) translationAnim else 7.dp,
                            height = 7.dp,
                        ),
                )
            }
        }
    }
}

@Composable
fun PreviewProgramsPageIndicator() {
    // Shows five dots, with the third selected and the first stretched to the 24.dp pill.
    ProgramPageIndicator(2, 5, true, 0)
}

@FontScalingPreviews
@Composable
fun PreviewProgramsPageFooter() {
    ProgramPageFooter(2, 5, true, 0)
}
