/*
 * Draws a pill-shaped row of tabs whose selection is held by the caller: TabsComposables receives
 * the selected index and a callback, and each ProgramsSettingsPreviewTab calls that callback with
 * its own index when clicked. A tab counts as selected when its index equals the passed
 * selectedIndex, not by its position in the list. Colors come from LocalColors, and press ripples
 * are turned off for the whole row.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.TabInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.ProgramsSettingsPreviewTabs
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors

/**
 * The row has an empty indicator and divider, so the only visual sign of selection is each tab's
 * own white background.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabsComposables(
    tabs: List<TabInformation>,
    selectedIndex: Int,
    updateTab: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every Material ripple inside this block uses NoRippleConfiguration, so tapping a tab shows
    // no ripple.
    CompositionLocalProvider(
        LocalRippleConfiguration provides NoRippleConfiguration,
    ) {
        // Corners of 50 percent turn the row into a pill, and the 24dp padding sits outside the
        // clipped area.
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(50))
                .shadow(0.dp),
            containerColor = LocalColors.current.itemBackground,
            indicator = {},
            divider = {},
        ) {
            // Every tab gets the same selectedIndex, so two tabs with the same index would both
            // highlight, and an index that matches no tab leaves all of them plain.
            tabs.forEach { information ->
                ProgramsSettingsPreviewTab(
                    tab = information,
                    selectedIndex = selectedIndex,
                    updateTab = updateTab,
                )
            }
        }
    }
}

@Composable
fun ProgramsSettingsPreviewTab(
    tab: TabInformation,
    selectedIndex: Int,
    updateTab: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With selectedIndex 1, the tab whose index is 1 is highlighted wherever it sits in the list.
    val isSelected = selectedIndex == tab.index
    // The 5dp padding comes before the clip and background, so the white pill sits inset inside
    // the row.
    Tab(
        selected = isSelected,
        onClick = {
            updateTab(tab.index)
        },
        modifier = modifier
            .padding(5.dp)
            .clip(RoundedCornerShape(50))
            .background(color = if (selectedIndex == tab.index) Color.White else Color.Transparent)
            .height(40.dp),
        text = {
            Text(
                text = stringResource(id = tab.titleRes),
                color = if (selectedIndex == tab.index) LocalColors.current.textSelectedColor else LocalColors.current.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
            )
        },
    )
}

@Preview
@Composable
fun ProgramsSettingsPreviewTabsPreview() {
    ProgramsSettingsPreviewTabs(1, {})
}

/**
 * The tab's index is 0 and selectedIndex is 1, so this shows the unselected look: a transparent
 * background and primaryText color.
 */
@Preview
@Composable
fun ProgramsSettingsPreviewTabPreview() {
    ProgramsSettingsPreviewTab(
        tab = TabInformation(
            index = 0,
            titleRes = R.string.advancedcontrol_equalizer,
        ),
        selectedIndex = 1,
        updateTab = {},
    )
}

/**
 * All four state alphas are zero and the color is transparent, so pressed, focused, hovered and
 * dragged states all draw nothing.
 */
@ExperimentalMaterial3Api
private val NoRippleConfiguration = RippleConfiguration(
    color = Color.Transparent,
    rippleAlpha = RippleAlpha(
        0f,
        0f,
        0f,
        0f,
    ),
)
