/*
 * Draws a dismissable tutorial card with a header close action, a horizontal pager that shows one
 * TipItem per page through PageItemView, a row of page indicators, and previous and next buttons.
 * One PagerState, created in TutorialView, drives the pager, the indicator highlight and whether
 * each button is enabled, so swipes and button taps stay in step. Button taps start animated
 * scrolls in a coroutine scope tied to the composition. The preview feeds three sample tips into
 * the view.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.data.TipItem

import kotlinx.coroutines.launch

/**
 * pageList supplies both the page count and the content of each page, and onCloseClicked runs when
 * the header close area is tapped.
 */
@Composable
internal fun TutorialView(pageList: List<TipItem>, onCloseClicked: () -> Unit) {
    // The count lambda reads pageList.size, so the pager follows the list length, and the
    // remembered state keeps the current page across recompositions.
    val pagerState = rememberPagerState(pageCount = { pageList.size })
    // animateScrollToPage is a suspend function, so button taps launch it here, and these
    // coroutines are cancelled when the view leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The source is remembered so the same instance is reused on every recomposition, and
    // clickable gets it with indication = null, so the close tap shows no ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // The outer column keeps 24dp of padding outside a 0.5dp white border with 16dp rounded
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn()
            .padding(24.dp)
            .border(
                0.5.dp,
                Color.White,
                RoundedCornerShape(16.dp)
            )
    ) {
        // The inner column paints its background with the same 16dp radius, so the fill matches
        // the outer border's corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn()
                .background(localColors.current.background, RoundedCornerShape(16.dp))
        ) {
            //Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(51.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.action_link_background_gradient1),
                                colorResource(R.color.action_link_background_gradient1)
                            )
                        ),
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //close tap area
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = mutableInteractionSource,
                        indication = null
                    ) { onCloseClicked() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The clickable sits on the whole inner Row, so the 17dp spacers on each side
                    // widen the close tap target beyond the text and icon.
                    Spacer(Modifier.width(17.dp))
                    Text(
                        stringResource(R.string.all_close),
                        style = localTextStyle.current.title
                    )
                    Spacer(Modifier.width(4.dp))
                    // contentDescription is null because the close text next to the icon already
                    // carries the label.
                    Image(
                        painter = painterResource(R.drawable.ic_close_bold),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    Spacer(Modifier.width(17.dp))
                }
            }
            //Viewpager
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn()
                    .weight(1f),
            ) {
                // it is the page index from 0 to pageList.size - 1, so this lookup stays inside
                // the list.
                PageItemView(pageList[it])
            }

            // Equal 21dp gaps sit above and below the indicator row.
            Spacer(Modifier.height(21.dp))

            //Indicator circles
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 12.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reading pagerState.currentPage here recomposes the indicators whenever the page
                // settles. The current page is drawn as a 24x8dp pill and every other page as an
                // 8x8dp dot. A 50dp corner radius is more than half the 8dp height, so both shapes
                // come out fully rounded.
                itemsIndexed(pageList) { index, _ ->
                    if (index == pagerState.currentPage) {
                        Spacer(
                            Modifier
                                .size(24.dp, 8.dp)
                                .background(
                                    colorResource(R.color.background_secondary),
                                    RoundedCornerShape(50.dp)
                                )
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .size(8.dp, 8.dp)
                                .background(
                                    colorResource(R.color.on_color_secondary),
                                    RoundedCornerShape(50.dp)
                                )
                        )
                    }
                }
            }

            Spacer(Modifier.height(21.dp))

            //Buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weights 1, 2 and 1, the leftover width is split into quarters: each outer
                // spacer takes one quarter and the middle spacer takes two, so both buttons sit
                // symmetrically around the centre.
                Spacer(Modifier
                    .width(24.dp)
                    .weight(1f))
                // Previous is disabled only on page 0.
                TutorialNavigationButtonView(
                    textResId = R.string.all_previous,
                    enabled = pagerState.currentPage != 0
                ) {
                    // This repeats the enabled check inside the click handler, so a tap never asks
                    // for a page below 0. For example, a tap on page 2 animates to page 1.
                    if (pagerState.currentPage != 0)
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                }
                Spacer(Modifier.weight(2f))
                // Next is disabled only on the last index. With three pages, that is page 2.
                TutorialNavigationButtonView(
                    textResId = R.string.all_next,
                    enabled = pagerState.currentPage != pageList.size - 1
                ) {
                    // This guard keeps the target within the last index. For example, with three
                    // pages, a tap on page 0 animates to page 1, and a tap on page 2 does nothing.
                    if (pagerState.currentPage != pageList.size - 1)
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                }
                Spacer(Modifier
                    .width(24.dp)
                    .weight(1f))
            }

            // The 17dp bottom spacer gives the buttons room above the card's lower edge.
            Spacer(Modifier.height(17.dp))
        }
    }
}

/**
 * The preview renders three tips. The third tip reuses the first tip's title and description
 * strings with a different image.
 */
@FontScalingPreviews
@Composable
fun TutorialPreview() {
    TutorialView(
        pageList = listOf(
            TipItem(
                R.drawable.tutorial_tip_1,
                R.string.tutorialvolumecontrol1_title,
                R.string.tutorialvolumecontrol1_description
            ),
            TipItem(
                R.drawable.tutorial_tip_2,
                R.string.tutorialvolumecontrol2_title,
                R.string.tutorialvolumecontrol2_description
            ),
            TipItem(
                R.drawable.tutorial_tip_3_1,
                R.string.tutorialvolumecontrol1_title,
                R.string.tutorialvolumecontrol1_description
            )
        ), onCloseClicked = {}
    )
}
