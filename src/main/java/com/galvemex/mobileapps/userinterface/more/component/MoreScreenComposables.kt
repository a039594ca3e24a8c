/*
 * Draws a vertically scrolling screen with a fixed headline above titled groups of buttons, all
 * built from the category list the caller passes in. The screen holds no state of its own beyond
 * scroll position; each button's dot flag and click handler go straight to the shared button
 * composable. The preview feeds it sample categories built from the app's string and drawable
 * resources.
 */
package com.galvemex.mobileapps.userinterface.more.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonWithOptionalLeadingAndTrailingIcons
import com.galvemex.mobileapps.userinterface.common.composables.HeadlineText
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Output follows input order: each category shows its title, then its buttons in list order. An
 * empty list shows only the headline, and a category with no buttons shows only its title.
 */
@Composable
fun MoreScreen(moreButtonCategories: List<MoreButtonCategory>) {
    // The background comes before the padding, so the color also fills the 24dp side margins. The
    // padding comes before verticalScroll, so the margins stay fixed while the content scrolls.
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier =
            Modifier
                .background(localColors.current.background)
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The headline text comes from a fixed resource and is never part of the caller's data.
        HeadlineText(text = stringResource(R.string.navigation_title_more))

        // The 20dp top padding on each category title also separates the first title from the
        // headline.
        moreButtonCategories.forEach { category ->
            Text(
                text = stringResource(category.titleResId),
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                textAlign = TextAlign.Start,
                style = localTextStyle.current.title,
            )
            // Each button gets 8dp of padding above and below, so two neighbouring buttons sit
            // 16dp apart, and the first button sits 8dp below its category title.
            category.buttons.forEach { categoryButton ->
                ButtonWithOptionalLeadingAndTrailingIcons(
                    leadingIcon = categoryButton.iconResId,
                    title = stringResource(categoryButton.titleResId),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                    showDot = categoryButton.showDot,
                    onClick = categoryButton.onClick,
                )
            }
        }
    }
}

/**
 * The first sample button leaves out showDot, so it takes the constructor's default. Only the
 * appearance button sets the dot, and every onClick does nothing.
 */
@AllPreviews
@Composable
fun MoreScreenPreview() {
    MoreScreen(
        moreButtonCategories =
            listOf(
                MoreButtonCategory(
                    titleResId = R.string.more_title_app_settings,
                    buttons =
                        listOf(
                            MoreButton(
                                titleResId = R.string.app_mode_header,
                                iconResId = R.drawable.more_app_mode,
                                onClick = {},
                            ),
                            MoreButton(
                                titleResId = R.string.appsettings_appearance,
                                iconResId = R.drawable.more_appearance,
                                showDot = true,
                                onClick = {},
                            ),
                        ),
                ),
                MoreButtonCategory(
                    titleResId = R.string.more_title_legal,
                    buttons =
                        listOf(
                            MoreButton(
                                titleResId = R.string.appsettings_warnings_and_info,
                                iconResId = R.drawable.more_fda_notice,
                                onClick = {},
                            ),
                        ),
                ),
            ),
    )
}
