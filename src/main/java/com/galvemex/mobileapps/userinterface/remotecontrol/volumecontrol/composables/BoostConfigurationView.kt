/*
 * Draws a pill-shaped selector with three fixed tabs (normal, comfort, clarity).
 * ProgramsSettingsPreviewTabs builds the tab list, paints one rounded background behind the whole
 * row, and dims the row when disabled. Each entry is drawn by ProgramsSettingsPreviewTab, which
 * compares its index with selectedIndex to choose a raised white style or a transparent, clickable
 * one. The caller owns the selection: tapping a tab only calls updateTab with that tab's index,
 * and the highlight moves only once the new index is passed back in.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.designsystem.ThemeColors
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.TabInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors

@Composable
fun ProgramsSettingsPreviewTabs(
    selectedIndex: Int,
    enabled: Boolean,
    updateTab: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // selectedIndex is matched against these indexes 0 to 2, so a value outside that range
    // highlights no tab.
    val options = listOf(
        TabInformation(0, R.string.boost_tab_normal),
        TabInformation(1, R.string.volumecontrol_automaticprograms_comfort),
        TabInformation(2, R.string.volumecontrol_automaticprograms_clarity),
    )
    // The colours are read here in composable scope because the drawBehind lambda runs during
    // drawing, where composition locals cannot be read.
    val colors = LocalColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp)
            .alpha(if (enabled) 1F else 0.38F)
            .drawBehind {
                // The 50dp radius is converted to pixels inside the draw scope, which gives the
                // shared track rounded ends behind all three tabs.
                drawRoundRect(
                    color = colors.itemBackground,
                    cornerRadius = CornerRadius(50.dp.toPx())
                )
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // Every tab gets the same updateTab callback. The row's modifier is not forwarded, so each
        // tab starts from a fresh Modifier.
        options.forEach { option ->
            ProgramsSettingsPreviewTab(option, selectedIndex, updateTab = updateTab)
        }
    }
}

@Composable
fun RowScope.ProgramsSettingsPreviewTab(
    tab: TabInformation,
    selectedIndex: Int,
    updateTab: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val selected = selectedIndex == tab.index
    // The selected style has no clickable, so tapping the current tab does nothing. The outer 1dp
    // padding leaves room around the pill for its shadow.
    val backgroundModifier = if (selected) {
        modifier
            .padding(1.dp)
            .shadow(elevation = 1.dp, shape = RoundedCornerShape(50.dp))
            .background(color = Color.White, shape = RoundedCornerShape(50.dp))
            .padding(start = 24.dp, top = 7.dp, end = 24.dp, bottom = 8.dp)
    } else {
        modifier
            .clip(shape = RoundedCornerShape(50))
            .background(color = Color.Transparent)
            .padding(start = 24.dp, top = 7.dp, end = 24.dp, bottom = 8.dp)
            .clickable { updateTab(tab.index) }
    }

    // The RowScope receiver makes weight available. Giving each of the three tabs 0.33f splits the
    // parent row into equal widths.
    Row(
        modifier = backgroundModifier.weight(weight = 0.33f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tab labels ignore the system font scale
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = LocalDensity.current.density,
                fontScale = 1F
            )
        ) {
            Text(
                text = stringResource(id = tab.titleRes),
                color = if (selected) colorResource(id = R.color.on_background_primary) else {
                    // Unselected labels are white when LocalColors is the dark theme and brand
                    // dark grey otherwise.
                    if (LocalColors.current == ThemeColors.DarkTheme) Color.White else colorResource(
                        id = R.color.brand_dark_grey
                    )
                },
                fontWeight = FontWeight.Normal,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Renders the first tab selected at each font scale from FontScalingPreviews. The labels should
 * keep the same size because of the fontScale override.
 */
@FontScalingPreviews
@Composable
fun PreviewView() {
    ProgramsSettingsPreviewTabs(selectedIndex = 0, enabled = true, updateTab = {}, modifier = Modifier)
}
