/*
 * Renders a wrap-around carousel of program cards with a page footer, an optional ratings button
 * and a manage-programs button. Collected flows supply the list and the selection. Pages are
 * virtual numbers around Int.MAX_VALUE / 2, mapped back to list indices with floorMod, so swiping
 * past either end wraps. Settling on a page reports its name and, after 700 ms that a further
 * swipe cancels, selects its program. In the other direction, a change of the list or the selected
 * program scrolls the pager to that program and updates the active index. The
 * isOnManagedProgramsCard value seen at first composition lets one such scroll be skipped.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.composable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.FloatingActionButton
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.getCarouselItemForPreview
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.withContext


/**
 * selectProgram is called with the item's id, through selectProgramAfterDelay, not with its
 * position in the list. carouselScrolled receives the custom name of each page the pager settles
 * on.
 */
@Composable
fun ProgramSelectionComposable(
    programListState: StateFlow<List<CarouselItem>>,
    selectedProgramState: StateFlow<Program?>,
    onClickSettings: () -> Unit,
    onClickFilter: () -> Unit,
    selectProgram: (index: Int) -> Unit,
    onClickOfManagePrograms: () -> Unit,
    isOnManagedProgramsCard: Boolean,
    carouselScrolled: (String) -> Unit,
    onRatingsClicked: () -> Unit,
    isPatientRatingsAvailableState: StateFlow<Boolean>,
    isAdvancedControlsAvailableState: StateFlow<Boolean>,
    setIsOnManagedProgramsCard: (Boolean) -> Unit,
    isCarouselScrollEnabled: StateFlow<Boolean>
) {
    // The list is kept as a State as well as delegated, so that the delayed selection can read the
    // list as it is after the wait.
    val programListValue = programListState.collectAsStateWithLifecycle()
    val programList by programListValue
    val selectedProgram by selectedProgramState.collectAsStateWithLifecycle()
    val isPatientRatingsAvailable by isPatientRatingsAvailableState.collectAsStateWithLifecycle()
    val isAdvancedControlsAvailable by isAdvancedControlsAvailableState.collectAsStateWithLifecycle()
    val isCarouselScrollAllowed by isCarouselScrollEnabled.collectAsStateWithLifecycle()

    // Position of the selected program in the carousel list, or -1 if it is not in the list
    fun List<CarouselItem>.getSelectedProgramIndex(program: Program?): Int {
        if (isNotEmpty() && program != null) {
            var index = 0
            for (item in this) {
                // Items are matched by id, and the first match wins if ids repeat.
                if (item.id == program.id) {
                    return index
                }
                index++
            }
        }
        return -1
    }

    // This count is the modulus for every page-to-index mapping. Both effects refresh it from the
    // list before using it, and nothing is drawn while it is zero.
    val virtualPagerCount = remember { mutableIntStateOf(programList.size) }
    val actualSelectedProgramIndex by remember {
        // The derived state reads both delegated states, so it recomputes whenever the list or the
        // selection changes. It gives -1 when the selection is null or not in the list.
        derivedStateOf { programList.getSelectedProgramIndex(selectedProgram) }
    }
    // The pager starts in the middle of a virtually endless page range so it can be scrolled both ways
    val startIndex = Int.MAX_VALUE / 2

    // With the selected index at 2, the first page is startIndex + 2. With -1 it is startIndex -
    // 1, which maps to the last item. Lists of zero or one item get exactly that many pages;
    // longer lists get Int.MAX_VALUE pages so they can wrap.
    val pagerState = rememberPagerState(
        initialPage = startIndex + actualSelectedProgramIndex,
        pageCount = { if (programList.size <= 1) programList.size else Int.MAX_VALUE }
    )
    // activeProgramIndex decides which card is highlighted, whether swiping is allowed and the
    // footer's active flag. The second effect sets it to the selected list index.
    val activeProgramIndex = remember {
        mutableIntStateOf(Int.MAX_VALUE / 2 + actualSelectedProgramIndex)
    }
    // remember has no key, so this holds the parameter's value from first composition only. Later
    // calls with a different value do not change it.
    val isOnManagedProgramsCardState = remember { mutableStateOf(isOnManagedProgramsCard) }

    // The footer's onGloballyPositioned writes this offset, and the ratings button's offset lambda
    // reads it, so the button follows the footer vertically.
    val footerOffset = remember { mutableStateOf(Offset(0f, 0f)) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // These hold the measured size of the ratings button in pixels, wrapped as Dp.
    val columnWidth = remember { mutableStateOf(0.dp) }
    val columnHeight = remember { mutableStateOf(0.dp) }
    // The effect is keyed on the current page, so each page change cancels the running effect,
    // including a pending selection delay. Only a page that stays current for 700 ms gets
    // selected.
    LaunchedEffect(pagerState.currentPage) {
        virtualPagerCount.intValue = programList.size
        if (virtualPagerCount.intValue > 0) {
            // With 3 items, page startIndex - 1 maps to 2 and page startIndex + 4 maps to 1.
            var currentPageIndex = getCurrentPageIndex(pagerState.currentPage, startIndex, virtualPagerCount.intValue)

            if (currentPageIndex < 0) {
                currentPageIndex += virtualPagerCount.intValue
            }

            // The name is reported at once, before the delay, so it fires even for pages that are
            // later left before selection.
            carouselScrolled(programList[currentPageIndex].customName)
            // Program cards clear the flag and schedule a selection. The manage card only sets the
            // flag through the callback and is never selected.
            if (!programList[currentPageIndex].isManagePrograms) {
                setIsOnManagedProgramsCard(false)
                // The wait runs on Dispatchers.Default; selectProgramAfterDelay selects on the
                // main thread.
                withContext(Dispatchers.Default) {
                    // The page index travels in an IntRef, and the list is passed as a State, so
                    // bounds are checked against the list as it is after the wait.
                    selectProgramAfterDelay(Ref.IntRef().apply { element = currentPageIndex }, selectProgram, programListValue)
                }
            } else {
                setIsOnManagedProgramsCard(true)
            }
        }
    }

    // The effect restarts whenever the list or the selected program changes, cancelling a run that
    // has not yet reached its collect body.
    LaunchedEffect(programList, selectedProgram) {
        val programState = derivedStateOf { programList to selectedProgram }
        // The block returns the State object without reading its value, so the flow emits when the
        // effect launches. debounce(10) holds that emission back by 10 ms, and a restart within
        // that window drops it.
        snapshotFlow { programState }
            .debounce(10)
            .collect {
                virtualPagerCount.intValue = programList.size
                // A true flag is consumed here and the scroll is skipped, so the pager stays on
                // the page it is showing.
                if (isOnManagedProgramsCardState.value) {
                    isOnManagedProgramsCardState.value = false
                } else if (actualSelectedProgramIndex >= 0) {
                    pagerState.scrollToPage(startIndex + actualSelectedProgramIndex)
                }
                // This is assigned even when the index is -1. In that case no card is highlighted
                // and isScrollEnabledForIndex returns false.
                activeProgramIndex.intValue = actualSelectedProgramIndex
            }
    }

    // Both the stored count and the current list must be non-empty. Otherwise nothing is drawn at
    // all.
    if (virtualPagerCount.intValue > 0 && programList.isNotEmpty()) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (isPatientRatingsAvailable) {
                // The ratings button is shown only when ratings are available. zIndex(1f) draws it
                // above the Column, which comes later in the Box.
                FloatingActionButton(
                    icon = R.drawable.feedback_positive,
                    label = R.string.rating_button,
                    modifier = Modifier
                        .zIndex(1f)
                        .onGloballyPositioned {
                            columnWidth.value = it.size.width.toFloat().dp
                            columnHeight.value = it.size.height.toFloat().dp
                        }
                        .offset {
                            // x places the button's right edge 12 dp from the screen's right edge.
                            // y centres the button on the footer's top edge, moved down 20 px. All
                            // terms are in pixels, because the stored sizes are pixel numbers.
                            IntOffset(
                                x = screenWidth.toPx().toInt() - columnWidth.value.value.toInt() - 12.dp.toPx().toInt(),
                                y = footerOffset.value.y.toInt() - columnHeight.value.value.toInt() / 2 + 20
                            )
                        },
                    onClick = onRatingsClicked
                )
            }
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(modifier = Modifier.padding(vertical = 10.dp))
                // The 60 dp horizontal content padding leaves parts of the neighbouring cards
                // visible. User swiping needs both the carousel flag and the active item's own
                // isScrollEnabled.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = 60.dp, vertical = 0.dp),
                    pageSpacing = 30.dp,
                    userScrollEnabled = if (isCarouselScrollAllowed) isScrollEnabledForIndex(activeProgramIndex.intValue, programList) else false,
                ) { index ->

                    val pagerIndex = getCurrentPageIndex(index, startIndex, virtualPagerCount.intValue)

                    // An index out of range falls back to the first item, so the list lookup
                    // cannot go out of bounds.
                    val fixedPagerIndex = if (pagerIndex >= programList.size || pagerIndex < 0) 0 else pagerIndex

                    // The manage card gets no settings or filter header, and the whole card
                    // becomes clickable to open program management.
                    val canShowSettingsAndFilters = programList.isNotEmpty() && !programList[fixedPagerIndex].isManagePrograms

                    if (programList.isNotEmpty()) {
                        // isCurrentPage compares virtual pages, so only the centred copy is drawn
                        // opaque. isActive compares list indices, so every repeat of the active
                        // program across the wrap is enlarged.
                        ProgramCard(
                            program = programList[fixedPagerIndex],
                            onClickFilter = onClickFilter,
                            onClickSettings = onClickSettings,
                            isCurrentPage = pagerState.currentPage == index,
                            isActive = activeProgramIndex.intValue == fixedPagerIndex,
                            isNotManageCard = canShowSettingsAndFilters,
                            isAdvancedControlsAvailable = isAdvancedControlsAvailable,
                            isCarouselScrollEnabled = isCarouselScrollAllowed,
                            modifier = if (!canShowSettingsAndFilters) Modifier.clickable { onClickOfManagePrograms() } else Modifier
                        )
                    }
                }

                Spacer(modifier = Modifier.padding(vertical = 30.dp))

                val currentPageIndex = getCurrentPageIndex(pagerState.currentPage, startIndex, virtualPagerCount.intValue)

                // This index is used only for the footer and the manage-card check. It falls back
                // to 0 when the stored count is larger than the current list.
                val fixedCurrentPageIndex = if (currentPageIndex >= programList.size) 0 else currentPageIndex

                val isManageProgramsCard = programList.isNotEmpty() && programList[fixedCurrentPageIndex].isManagePrograms
                // This is true when the active index matches the selected index. The two can
                // differ after a change of selection until the second effect runs.
                val isActiveProgramIndex = activeProgramIndex.intValue == actualSelectedProgramIndex
                ProgramPageFooter(
                    fixedCurrentPageIndex,
                    virtualPagerCount.intValue,
                    isActiveProgramIndex,
                    actualSelectedProgramIndex,
                    modifier = Modifier.onGloballyPositioned {
                        // Recording the footer's position here is what moves the ratings button.
                        footerOffset.value = it.positionInParent()
                    },
                )

                // The manage button appears under the footer only while the centred card is the
                // manage card. Tapping that card and tapping this button both call
                // onClickOfManagePrograms.
                if (isManageProgramsCard) {
                    Spacer(modifier = Modifier.padding(vertical = 15.dp))
                    ManageProgramsButton(onClickOfManagePrograms)
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewProgramSelectionComposable() {
    // Previews three identical preview items, with no-op callbacks and every availability flag
    // set.
    ProgramSelectionComposable(
        programListState = MutableStateFlow(listOf(getCarouselItemForPreview(), getCarouselItemForPreview(), getCarouselItemForPreview())),
        selectedProgramState = MutableStateFlow(
            Program("", 0, ProgramType.Fitted(FittedProgramType.AUTO), StreamingSourceInfo(StreamingSourceType.ROGER_ADULT_03, 0))
        ),
        onClickFilter = {
        },
        onClickSettings = {
        },
        selectProgram = {
        },
        onClickOfManagePrograms = {
        },
        carouselScrolled = {
        },
        onRatingsClicked = {},
        isPatientRatingsAvailableState = MutableStateFlow(true),
        isAdvancedControlsAvailableState = MutableStateFlow(true),
        setIsOnManagedProgramsCard = {
        },
        isCarouselScrollEnabled = MutableStateFlow(true),
        isOnManagedProgramsCard = false
    )
}

@PreviewLightDark
@Composable
fun PreviewProgramSelectionComposable2() {
    // Same as the first preview except for the streaming source type of the selected program.
    ProgramSelectionComposable(
        programListState = MutableStateFlow(listOf(getCarouselItemForPreview(), getCarouselItemForPreview(), getCarouselItemForPreview())),
        selectedProgramState = MutableStateFlow(
            Program("", 0, ProgramType.Fitted(FittedProgramType.AUTO), StreamingSourceInfo(StreamingSourceType.ROGER_SCHOOL_02, 0))
        ),
        onClickSettings = {},
        onClickFilter = {},
        selectProgram = {},
        onClickOfManagePrograms = {},
        isCarouselScrollEnabled = MutableStateFlow(true),
        carouselScrolled = {},
        onRatingsClicked = {},
        isPatientRatingsAvailableState = MutableStateFlow(true),
        isAdvancedControlsAvailableState = MutableStateFlow(true),
        setIsOnManagedProgramsCard = {},
        isOnManagedProgramsCard = false

    )
}

/**
 * Draws one carousel card, with its emphasis depending on whether it is the centred page and
 * whether it is the active program.
 */
@Composable
fun ProgramCard(
    program: CarouselItem,
    onClickFilter: () -> Unit,
    onClickSettings: () -> Unit,
    isCurrentPage: Boolean,
    isActive: Boolean,
    isNotManageCard: Boolean,
    isAdvancedControlsAvailable: Boolean,
    isCarouselScrollEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The active card grows to 105% over 200 ms with linear easing, and shrinks back the same way
    // when it is no longer active.
    val roundFactorAnim by animateFloatAsState(
        targetValue = if (isActive) 1.05f else 1f,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        ), label = ""
    )
    val borderColor = localColors.current.background
    val borderStroke = BorderStroke(4.5f.dp, color = borderColor)
    val elevation: CardElevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    Card(
        modifier = modifier
            .scale(roundFactorAnim)
            .graphicsLayer {
                // Cards that are not the centred page are drawn at 25% opacity. The centred page
                // keeps full opacity.
                if (!isCurrentPage) {
                    alpha = 0.25f
                }
            }
            .border(0.5f.dp, Colors.backgroundDefault, CardDefaults.shape),
        elevation = elevation,
        border = borderStroke
    ) {
        ProgramCardDetails(program, onClickSettings, onClickFilter, isNotManageCard, isActive, isAdvancedControlsAvailable, isCarouselScrollEnabled)
    }
}

@PreviewLightDark
@Composable
fun PreviewSelectedProgramCard() {
    // Previews the centred, active state, which is enlarged and shows the header.
    ProgramCard(
        program = getCarouselItemForPreview(),
        isCurrentPage = true,
        isActive = true,
        isNotManageCard = true,
        onClickFilter = { },
        isAdvancedControlsAvailable = true,
        isCarouselScrollEnabled = true,
        onClickSettings = {}
    )
}

@PreviewLightDark
@Composable
fun PreviewNotSelectedProgramCard() {
    // Previews a card that is not centred and not active, which is dimmed, unscaled and has no
    // header.
    ProgramCard(
        program = getCarouselItemForPreview(),
        isCurrentPage = false,
        isActive = false,
        isNotManageCard = true,
        onClickFilter = { },
        isAdvancedControlsAvailable = true,
        isCarouselScrollEnabled = true,
        onClickSettings = {})
}

/**
 * Layers the header and footer over a 300 dp image cropped to fill. The header appears only on an
 * active card that is not the manage card, while the footer is always shown.
 */
@Composable
fun ProgramCardDetails(
    program: CarouselItem, onClickSettings: () -> Unit, onClickFilter: () -> Unit,
    isNotManageCard: Boolean,
    isActive: Boolean,
    isAdvancedControlsAvailable: Boolean,
    isCarouselScrollEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = program.imageRes),
            contentDescription = null,
            modifier = Modifier.size(300.dp),
            contentScale = ContentScale.Crop
        )

        if (isNotManageCard && isActive) {
            ProgramCardDetailsHeader(
                onClickSettings,
                onClickFilter,
                isAdvancedControlsAvailable,
                isCarouselScrollEnabled,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

        ProgramCardDetailsFooter(program, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@PreviewLightDark
@Composable
fun PreviewProgramCardDetails() {
    ProgramCardDetails(
        program = getCarouselItemForPreview(), isNotManageCard = true, isActive = true,
        onClickSettings = { },
        onClickFilter = { },
        isAdvancedControlsAvailable = true,
        isCarouselScrollEnabled = true,
    )
}

/**
 * The settings button is always present. The filter button needs both advanced controls and
 * carousel scrolling, so it disappears whenever scrolling is turned off.
 */
@Composable
fun ProgramCardDetailsHeader(
    onClickSettings: () -> Unit, onClickFilter: () -> Unit,
    isAdvancedControlsAvailable: Boolean,
    isCarouselScrollEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onClickSettings
        ) {
            ProgramSettingsIcon()
        }

        if (isAdvancedControlsAvailable && isCarouselScrollEnabled) {
            IconButton(onClick = onClickFilter) {
                ProgramFilterIcon()
            }
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewProgramCardDetailsHeader() {
    ProgramCardDetailsHeader(
        onClickSettings = { },
        onClickFilter = { },
        isAdvancedControlsAvailable = true,
        isCarouselScrollEnabled = true
    )
}

/**
 * Draws a strip in the theme background color holding the program icon and its custom name. The
 * icon sits in a 35 dp circle with 8 dp padding and a black tint, and the name uses the item's own
 * font size.
 */
@Composable
fun ProgramCardDetailsFooter(program: CarouselItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = localColors.current.background),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.padding(horizontal = 5.dp))
        Icon(
            painter = painterResource(id = program.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(35.dp)
                .background(Colors.cardBackground, CircleShape)
                .padding(8.dp),
            tint = Color.Black
        )
        Spacer(modifier = Modifier.padding(horizontal = 5.dp))

        Text(
            text = program.customName,
            style = localTextStyle.current.programTitle,
            modifier = Modifier.padding(start = 0.dp, top = 18.dp, end = 5.dp, bottom = 18.dp),
            fontSize = program.fontSize
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewProgramCardDetailsFooter() {
    ProgramCardDetailsFooter(program = getCarouselItemForPreview())
}

// Modulo that stays non-negative for a positive divisor; a zero divisor leaves the value unchanged
private fun Int.floorMod(other: Int): Int {
    if (other == 0) return this
    // For (-1).floorMod(3), floorDiv gives -1, and -1 - (-1 * 3) = 2. For 7.floorMod(3), the
    // result is 7 - 2 * 3 = 1.
    return this - floorDiv(other) * other
}

// Maps a virtual pager page to the index in the program list
private fun getCurrentPageIndex(currentPage: Int, startIndex: Int, pageCount: Int): Int =
    (currentPage - startIndex).floorMod(pageCount)

/**
 * An index of -1, or one at or past the list size, gives false, which disables user swiping.
 */
@Composable
private fun isScrollEnabledForIndex(index: Int, programList: List<CarouselItem>): Boolean =
    index >= 0 && index < programList.size && programList[index].isScrollEnabled

/**
 * selectProgram receives the item's id. The item at that index must have a non-null id, because !!
 * throws otherwise. The delay can be cancelled, so a cancelled caller skips the selection.
 */
suspend fun selectProgramAfterDelay(
    page: Ref.IntRef,
    selectProgram: (programId: Int) -> Unit,
    programList: State<List<CarouselItem>>,
) {
    // Waits 700 ms, then selects the program of the current page on the main thread.
    delay(700)
    withContext(Dispatchers.Main) {
        // The list may shrink during the wait. If the stored index is no longer within it, nothing
        // is selected.
        if (programList.value.size > page.element) {
            selectProgram(
                programList.value[page.element].id!!,
            )
        }
    }
}

/**
 * The edit icon is labelled with the settings title and tinted with the brand dark color.
 */
@Composable
private fun ProgramSettingsIcon() =
    Icon(painterResource(R.drawable.edit), stringResource(R.string.settings_title), tint = localColors.current.brandPrimaryDark)

/**
 * The equalizer icon is labelled with the advanced-control sound string and tinted with the brand
 * dark color.
 */
@Composable
private fun ProgramFilterIcon() =
    Icon(painterResource(R.drawable.ic_notification_equalizer), stringResource(R.string.advancedcontrol_sound), tint = localColors.current.brandPrimaryDark)
