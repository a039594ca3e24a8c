/*
 * Renders a grid of optional program tiles in which tapping a tile asks for a preview, and tapping
 * its corner icon quick-adds or quick-removes the program. The settings modal is shown only while
 * the modal configuration's bottom-sheet flow is true. Each tile compares its program's id with
 * the loading id from the advanced settings configuration, which disables its taps and dims it
 * while that program loads. After a quick add or remove, the tile fades its content and shows an
 * added or removed banner. The banner is hidden again two seconds later by a timer kept in a
 * file-level map keyed by the tile's transition state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsConfiguration
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ModalConfiguration
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ProgramPresetInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.ProgramsSettingsModal
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.drawable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Lays out the optional-program screen from the view state and the two configurations; the
 * callbacks are only passed down to the modal and the tiles. Both flows are collected with the
 * lifecycle, so updates stop while the owner is below the started state.
 */
@Composable
internal fun OptionalPrograms(
    state: OptionalAppProgramListViewState,
    onQuickAddRemoveProfileClicked: (Program) -> Unit,
    onProfilePreviewClicked: (Program) -> Unit,
    modalConfiguration: ModalConfiguration,
    advancedSettingsConfiguration: AdvancedSettingsConfiguration
) {
    // Minimum column width for the adaptive grid, also passed to every tile; with 12dp padding on
    // each side, a 350dp wide screen fits two columns (326dp / 151dp).
    val sizeDp = 151.dp
    val showBottomSheet by modalConfiguration.showBottomSheet.collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegated value, so the tiles read the current loading
    // id themselves.
    val loadingProgramData = advancedSettingsConfiguration.loadingProgramData.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The modal only enters composition while the bottom-sheet flow is true; it gets bound
        // references to the configuration's save, close and preset handlers.
        if (showBottomSheet) {
            ProgramsSettingsModal(
                modalConfiguration.isPreview,
                modalConfiguration.previewTitleText,
                modalConfiguration::onSaveButtonClicked,
                modalConfiguration::closeModal,
                advancedSettingsConfiguration.sliderStates,
                advancedSettingsConfiguration.equalizerSliderState,
                advancedSettingsConfiguration.valueEqualizerPresets,
                advancedSettingsConfiguration::equalizerPresetUpdated
            )
        }
        LazyVerticalGrid(
            columns = GridCells.Adaptive(sizeDp),
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.background)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The header and footer span the grid's full line, so they sit above and below all
            // tiles whatever the column count.
            item(span = {
                GridItemSpan(this.maxLineSpan)
            }) {
                OptionalProgramsHeader()
            }
            // One grid cell per program. The item builder is given the whole list and the index,
            // and the value it returns is invoked with this item scope and that index.
            itemsIndexed(state.programs) { index, _ ->
                OptionalProgramsItemContent(
                    state.programs,
                    sizeDp,
                    state,
                    onQuickAddRemoveProfileClicked,
                    onProfilePreviewClicked,
                    loadingProgramData
                )(this, index)
            }
            // The footer only adds a medium-margin square of empty space after the last row.
            item(span = {
                GridItemSpan(this.maxLineSpan)
            }) {
                OptionalProgramsFooter()
            }
        }
    }
}

/**
 * A full-width description line above the tiles, with a medium-margin top padding.
 */
@Composable
fun OptionalProgramsHeader() {
    Text(
        text = stringResource(R.string.programdetails_manage_programs_description),
        modifier = Modifier.padding(top = dimensionResource(R.dimen.all_medium_margin)),
        style = LocalTextStyle.current.descriptionSmall
    )
}

@Composable
fun OptionalProgramsFooter() {
    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.all_medium_margin)))
}

/**
 * Preview with three programs repeated three times, giving nine tiles.
 */
@Composable
@Preview
fun OptionalProgramsPreview() {
    val availablePrograms = listOf(
        Program("AirStream", -1, ProgramType.OptionalApp("MUTE", false), null),
        Program("Automatic", -1, ProgramType.OptionalApp("MUTE", true), null),
        Program("Quiet", 2, ProgramType.OptionalApp("MUTE", true), null),
    ).let {
        // The list concatenated with itself twice, so it has three times its length: three entries
        // become nine.
        it + it + it
    }

    // The name list is built from each program's customName, and `!!` throws if any of them is
    // null.
    OptionalPrograms(
        OptionalAppProgramListViewState(
            availablePrograms, availablePrograms.map { it.customName!! }
        ),
        {},
        { },
        object : ModalConfiguration() {
            override val isPreview: Boolean
                get() = true
            override val previewTitleText: StateFlow<String>
                get() = MutableStateFlow("This is a title")

            override fun onSaveButtonClicked() {

            }
        },
        object : AdvancedSettingsConfiguration {
            // A fixed loading id, so the preview also shows any tile whose program id matches it
            // in its loading state.
            override val loadingProgramData: StateFlow<Int?> = MutableStateFlow(2)
            override val sliderStates: StateFlow<ImmutableList<AdvancedSettingsOAPPreviewState.SliderState>>
                get() = MutableStateFlow(
                    listOf<AdvancedSettingsOAPPreviewState.SliderState>().toImmutableList()
                )
            override val equalizerSliderState: AdvancedSettingsOAPPreviewState.EqualizerSliderState
                get() = PreviewEqualizerSliderState()
            override val valueEqualizerPresets: StateFlow<List<ProgramPresetInformation>>
                get() = MutableStateFlow(
                    listOf<ProgramPresetInformation>()
                )

            override fun equalizerPresetUpdated(preset: EqualizerPresetType) {

            }
        }
    )
}

/**
 * One program tile. The isAdded argument picks the plus or minus icon and the icon tint. The tile
 * remembers its own banner state and added state, which change only through startAnimation.
 */
@Composable
fun OptionalProgramButton(
    width: Dp,
    optionalAppProgram: Program,
    isAdded: Boolean,
    onQuickAddRemoveProfileClicked: (Program) -> Unit,
    oapDisplayName: String,
    onProfilePreviewClicked: (Program) -> Unit,
    loadingProgramId: Int?,
    modifier: Modifier = Modifier
) {
    // Drives the banner: false hides it, true shows it. The same object is the tile's key in
    // bannerHideTimers.
    val visibleState = remember { MutableTransitionState(false) }
    // Seeded once from the program type and not re-read on recomposition. The cast throws if the
    // program type is not an OptionalApp.
    val addedState = remember {
        mutableStateOf(
            optionalAppProgram.programType.let { it as ProgramType.OptionalApp }
                .isAdded
        )
    }
    // Last measured size of the content column in pixels, used to limit the banner's width.
    val size = remember { mutableStateOf(IntSize.Zero) }
    // True only when a loading id is set and equals this program's id. For example, loading id 2
    // marks only the tile whose id is 2, and a null loading id marks no tile.
    val isLoading = (loadingProgramId != null) && (optionalAppProgram.id == loadingProgramId)

    // Fades the tile content to 10% over 200ms linearly while the banner is targeted to show, and
    // back to full opacity when it is targeted to hide.
    val animatedAlpha = animateFloatAsState(
        targetValue = if (visibleState.targetState) 0.1f else 1f,
        animationSpec = tween(
            durationMillis = 200, easing = LinearEasing
        )
    )
    // The whole tile asks for a preview of its program when tapped; this is disabled while the
    // program loads.
    Column(
        modifier = modifier.background(
            color = LocalColors.current.darkerBackground,
            shape = RoundedCornerShape(dimensionResource(R.dimen.default_corner_radius))
        ).clickable(
            enabled = !isLoading,
            onClick = {
                onProfilePreviewClicked.invoke(
                    optionalAppProgram
                )
            },
        ),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box (modifier = Modifier.align(Alignment.CenterHorizontally)){
            // The spinner is drawn first in the Box, so the dimmed corner icon and content are
            // drawn over it.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.small_drawable_size))
                        .align(Alignment.Center),
                    color = LocalColors.current.brandPrimary
                )
            }
            // The corner icon shows minus for an added program and plus otherwise, with a matching
            // content description for accessibility.
            Icon(
                painter = painterResource(
                    if (isAdded) R.drawable.optional_app_program_minus else R.drawable.optional_app_program_plus
                ),
                contentDescription = stringResource(
                    if (isAdded) R.string.remove_oap_program_description else R.string.add_oap_program_description
                ),
                modifier = Modifier
                    .padding(top = 6.dp, end = 7.dp)
                    .size(30.dp)
                    .clickable(enabled = !isLoading) {
                        // The callback runs first, then the banner starts with the inverted
                        // isAdded, which is the state after the toggle. Tapping plus on a tile
                        // that is not added shows the added banner.
                        onQuickAddRemoveProfileClicked.invoke(optionalAppProgram)
                        startAnimation(visibleState, addedState, !isAdded)
                    }
                    .align(Alignment.TopEnd)
                    .alpha(if (isLoading) 0.1f else 1f),
                tint = Color.Unspecified
            )
            // Square content area of the given width. While loading, it stays at 10% alpha instead
            // of following the banner fade.
            Column(
                modifier = Modifier
                    .size(width)
                    .align(Alignment.Center)
                    .alpha(if (!isLoading) animatedAlpha.value else 0.1f)
                    .onSizeChanged {
                        // Records the measured pixel size so the banner can be limited to this
                        // column's width.
                        size.value = it
                    }
            ) {
                // Fixed 44dp spacers on both sides of the 64dp icon give this row a natural width
                // of 152dp.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 41.dp)
                ) {
                    Spacer(modifier = Modifier.width(44.dp))
                    Icon(
                        painter = painterResource(optionalAppProgram.drawable),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                        tint = if (isAdded) BrandColor.brandManageProgramsColor else LocalColors.current.primaryText
                    )
                    Spacer(modifier = Modifier.width(44.dp))
                }
                Spacer(modifier = Modifier.padding(vertical = 7.dp))
                // The name is kept to one line and cut with an ellipsis when it is wider than the
                // column minus 20dp of padding.
                Text(
                    text = oapDisplayName,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 10.dp)
                        .defaultMinSize(minWidth = 0.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current.titleSmall
                )
                Spacer(modifier = Modifier.padding(vertical = 11.dp))
            }
            // Fully qualified because the Column receiver scope also offers an AnimatedVisibility
            // overload. Fading in and out follows visibleState.targetState, which startAnimation
            // sets.
            androidx.compose.animation.AnimatedVisibility(
                visibleState = visibleState,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Colour and text come from addedState, not isAdded, so the banner shows the
                // result of the last quick toggle.
                OptionalProgramButtonBanner(
                    addedState.value,
                    Modifier.then(
                        Modifier.widthIn(
                            min = 0.dp,
                            max = with(LocalDensity.current) { size.value.width.toDp() } - 17.dp
                        )
                    )
                )
            }
        }
    }
}

/**
 * Preview of a single 100dp tile whose program is not added and not loading.
 */
@Preview
@Composable
fun OptionalProgramButtonPreview() {
    OptimaTheme {
        OptionalProgramButton(
            100.dp,
            Program("AirStream", -1, ProgramType.OptionalApp("MUTE", false), null),
            false,
            {},
            "AirStream",
            {},
            null
        )
    }
}

// The pending hide timer for each tile's banner, keyed by that tile's visibleState.
private val bannerHideTimers = ConcurrentHashMap<MutableTransitionState<Boolean>, Timer>()

// Shows the banner and hides it again after two seconds
private fun startAnimation(
    visibleState: MutableTransitionState<Boolean>,
    addedState: MutableState<Boolean>,
    isAdded: Boolean
) {
    // Cancels a hide that is still pending from an earlier tap on the same tile, so it cannot hide
    // the banner early.
    bannerHideTimers.remove(visibleState)?.cancel()
    visibleState.targetState = true
    // Records which banner variant to show: true for added, false for removed.
    addedState.value = isAdded
    // Each call schedules its own 2000 ms hide. A second click within that window replaces the
    // first call's timer, so the banner stays for two seconds after the latest click.
    val timer = Timer()
    bannerHideTimers[visibleState] = timer
    timer.schedule(object :
        TimerTask() {
        override fun run() {
            // The two-argument remove deletes the entry only if it still maps to this timer, so it
            // never drops a newer timer registered for the same tile.
            bannerHideTimers.remove(visibleState, timer)
            // Each Timer runs a single task, so it is cancelled after that task to stop its
            // background thread.
            timer.cancel()
            // Runs on the timer's thread. Setting the target to false fades the banner out and
            // brings the tile content back to full alpha.
            visibleState.targetState = false
        }
    }, 2000)
}

/**
 * A rounded pill with an information icon and an added or removed message. It uses the brand's
 * added or removed background, with white content when added and red when removed.
 */
@Composable
fun OptionalProgramButtonBanner(
    isAdded: Boolean, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                if (isAdded) BrandColor.brandManageProgramsAddedBackgroundColor else BrandColor.brandManageProgramsRemovedBackgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.all_small_margin))
            )
            .padding(
                horizontal = 7.dp,
                vertical = 5.dp
            ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.all_information),
            contentDescription = null,
            tint = if (isAdded) Color.White else Color.Red
        )
        // Padding-only spacer, which puts 10dp of horizontal space between the icon and the text.
        Spacer(modifier = Modifier.padding(horizontal = 5.dp))
        Text(
            text = stringResource(
                id = if (isAdded) R.string.optional_app_program_list_added else R.string.optional_app_program_list_removed
            ),
            color = if (isAdded) Color.White else Color.Red
        )
    }
}


/**
 * Preview of the banner in its added variant.
 */
@Composable
@Preview
fun OptionalProgramButtonBannerAddedPreview() {
    OptimaTheme {
        OptionalProgramButtonBanner(
            isAdded = true
        )
    }
}

/**
 * Preview of the banner in its removed variant.
 */
@Composable
@Preview
fun OptionalProgramButtonBannerRemovedPreview() {
    OptimaTheme {
        OptionalProgramButtonBanner(
            isAdded = false
        )
    }
}
