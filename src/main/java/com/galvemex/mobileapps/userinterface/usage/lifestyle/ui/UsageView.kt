/*
 * Builds the lifestyle usage screen in Compose. A headline sits on top, and the
 * ConnectionAwareState goes to ConnectionAwareScreen, whose content lambda renders a
 * LifestyleState. That state feeds one scrolling column: average wearing time, an environments
 * title and description, the environments map and, when present, an activity area. The activity
 * area checks its available width and lays out the steps and active-minutes counter cards either
 * side by side or stacked. Each card reads its progress, count text and click handler from a
 * CounterState.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.composables.HeadlineText
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.utility.colorsFromStringArrayResource
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.ActivityState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.CounterState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.initCategoryUsageData

/**
 * The headline is composed outside ConnectionAwareScreen, so it appears in every connection state.
 * Only the area below it depends on the state handed to ConnectionAwareScreen. The outer column
 * fills the screen and paints the theme background behind both.
 */
@Composable
internal fun UsageView(lifestyleState: ConnectionAwareState<LifestyleState>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background)
    ) {
        HeadlineText(text = stringResource(R.string.navigation_title_lifestyle))
        ConnectionAwareScreen(lifestyleState) { data ->
            LifestyleContent(data)
        }
    }
}

@Composable
private fun LifestyleContent(state: LifestyleState) {
    // The remembered scroll state keeps the scroll position across recompositions, and
    // verticalScroll lets the cards grow taller than the screen. The padding has no top value, so
    // each child sets its own top gap.
    val scrollState = rememberScrollState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(
                start = dimensionResource(R.dimen.all_large_margin),
                end = dimensionResource(R.dimen.all_large_margin),
                bottom = dimensionResource(R.dimen.all_wide_margin)
            )
    ) {
        WearingTimeView(
            wearingTime = state.averageWearingTime,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.all_mediumlarge_margin))
        )
        EnvironmentsTitle()
        EnvironmentsDescription()
        EnvironmentsView(
            environmentsMapData = state.hiUsage,
            onEnvironmentClicked = state.onEnvironmentClicked,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.all_small_margin))
        )
        // The activity area is composed only when activityState is non-null. Otherwise the column
        // ends after the environments map. Its modifier fills the width and adds a large top gap
        // above the cards.
        state.activityState?.let { ActivityArea(it, modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.all_large_margin)) ) }
    }
}

@Composable
private fun EnvironmentsTitle() {
    // The text fills the full width, so TextAlign.Center centres the title across the whole column
    // rather than within the text's own bounds.
    Text(
        text = stringResource(R.string.environments_title),
        style = localTextStyle.current.brandPrimaryDark17sp,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.all_extraextralarge_margin))
    )
}

@Composable
private fun EnvironmentsDescription() {
    Text(
        text = stringResource(R.string.environments_description),
        style = localTextStyle.current.descriptionSmall,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.all_smallmedium_margin),
                vertical = dimensionResource(R.dimen.all_medium_margin)
            )
    )
}

@Composable
private fun ActivityArea(state: ActivityState, modifier: Modifier = Modifier) {
    BoxWithConstraints {
        // The comparison is strict. For example, a maxWidth of 360dp gives the horizontal row,
        // while exactly 330dp or 320dp gives the stacked column. BoxWithConstraints gets no
        // modifier here, so maxWidth comes from the incoming constraints, and the caller's
        // fill-width and padding modifier is applied to the chosen Row or Column instead.
        if (maxWidth > 330.dp) {
            HorizontalActivityCards(state, modifier)
        } else {
            VerticalActivityCards(state, modifier)
        }
    }
}

@Composable
private fun HorizontalActivityCards(state: ActivityState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_large_margin)),
    ) {
        // weight is available only inside RowScope, which is why it is built here rather than by
        // the caller. Both cards get weight 1f, so they split the width left after spacing
        // equally. If one state is null, the remaining card takes the whole row.
        ActivityCards(state, R.dimen.all_stroke_thin, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun VerticalActivityCards(state: ActivityState, modifier: Modifier = Modifier) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_large_margin)),
        modifier = modifier
    ) {
        // In the stacked layout, each card fills the column's width instead of sharing it, and
        // spacedBy puts a large gap between the two cards.
        ActivityCards(state, dimenId = R.dimen.all_smallmedium_margin, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun ActivityCards(state: ActivityState, dimenId: Int, modifier: Modifier = Modifier) {
    // Steps always come before active minutes. A null counter state is skipped, and if both are
    // null the surrounding Row or Column stays empty.
    state.stepsState?.let { StepsCounterView(it, dimenId, modifier) }
    state.activeState?.let { ActiveMinutesCounterView(it, dimenId, modifier) }
}

@Composable
private fun ActiveMinutesCounterView(
    state: CounterState,
    dimenId: Int,
    modifier: Modifier = Modifier
) {
    // The gradient colours are read from a string-array resource on every composition. Progress
    // and the displayed count come straight from the CounterState.
    CounterView(
        modifier = modifier,
        progress = state.percentage,
        title = R.string.activity_minutes_title,
        drawableId = R.drawable.ic_active_minutes_lifestyle,
        valueName = R.string.activity_minutes_value_name,
        gradientColorsList = colorsFromStringArrayResource(R.array.activity_minutes_array),
        onClick = state.onClick,
        countedValue = state.countText,
    )
}

@Composable
private fun StepsCounterView(
    state: CounterState,
    dimenId: Int,
    modifier: Modifier = Modifier
) {
    // This mirrors the active-minutes card, but uses the steps title, icon, value name and
    // gradient array.
    CounterView(
        modifier = modifier,
        progress = state.percentage,
        title = R.string.steps_counter_title,
        drawableId = R.drawable.ic_steps_counter_lifestyle,
        valueName = R.string.steps_value_name,
        gradientColorsList = colorsFromStringArrayResource(R.array.steps_array),
        onClick = state.onClick,
        countedValue = state.countText,
    )
}

@AllPreviews
@Composable
fun UsageViewPreview() {
    // Supplies a Connected state built from LifestyleState.activePreviewAreaState inside
    // OptimaTheme, so the preview renders the full content with preview data.
    OptimaTheme {
        UsageView(lifestyleState = ConnectionAwareState.Connected(connectedState = LifestyleState.activePreviewAreaState))
    }
}

// Sample data with every other environment marked as selected
private val mockEnvironmentsData: EnvironmentsMapData =
    initCategoryUsageData().let { data ->
        data.copy(
            environmentsMap = data.environmentsMap.mapValues {
                // The index counts positions within each list separately. Positions 0, 2, 4 and so
                // on are copied with isSupported = true, and odd positions are kept unchanged.
                // Null entries stay null because of the safe-call copy.
                it.value.mapIndexed { index, environment ->
                    if (index % 2 == 0) environment?.copy(isSupported = true) else environment
                }
            }
        )
    }
