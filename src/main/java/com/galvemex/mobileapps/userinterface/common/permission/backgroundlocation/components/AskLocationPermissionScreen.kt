/*
 * Builds the onboarding screen that asks for location permission: a titled card with a main
 * button, followed by a secondary "later" text button centred below it.
 * AskLocationPermissionScreen puts both inside OnboardingContainerScreen, and CardContent fills
 * the card under the heading. The screen keeps no state of its own. User choices leave only
 * through the shared LocationPermissionFlowActions: the card button calls
 * onAlwaysAllowButtonClicked and the later button calls onNextButtonClicked. Strings and margins
 * are read from resources during composition.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.common.composables.FeatureItem
import com.galvemex.mobileapps.userinterface.common.composables.OnboardingCard
import com.galvemex.mobileapps.userinterface.common.composables.OnboardingContainerScreen
import com.galvemex.mobileapps.userinterface.common.composables.minTouchSize
import com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.LocationPermissionFlowActions
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@Composable
fun AskLocationPermissionScreen(actions: LocationPermissionFlowActions) {
    OnboardingContainerScreen {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OnboardingCard(cardContent = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = stringResource(id = R.string.location_services_title),
                        style = LocalTextStyle.current.headline1,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .semantics {
                                // Marks the title as a heading in the semantics tree, so
                                // accessibility services can move to it as a section heading.
                                heading()
                            },
                        )

                    // The padding applies to every side of an empty Spacer, so the gap it leaves
                    // is twice the medium margin in height.
                    Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.all_medium_margin)))

                    CardContent(actions)
                }
            })
            // Sits outside OnboardingCard, so this button appears below the card rather than
            // inside it.
            LaterButton(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(R.dimen.all_medium_margin)),
                actions = actions,
            )
        }
    }
}

@Composable
fun CardContent(actions: LocationPermissionFlowActions) {
    // The card is at least onboarding_card_min_height tall. Both children are weighted, so they
    // split the column's height 4:1. For example, a 500dp column gives 400dp to the text column
    // and 100dp to the button box.
    Column(
        modifier = Modifier
            .heightIn(min = dimensionResource(R.dimen.onboarding_card_min_height)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.location_services_subtitle),
                style = LocalTextStyle.current.description,
                fontSize = 20.sp,
                lineHeight = 30.sp,
            )
            // Like the Spacer above, this one adds twice the medium margin.
            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.all_medium_margin)))

            Text(
                text = stringResource(id = R.string.location_services_description),
                style = LocalTextStyle.current.descriptionSmall,
            )
            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.all_medium_margin)))

            // Indented from the start edge by the extra-large margin, so the feature line is inset
            // from the paragraphs above it.
            FeatureItem(modifier = Modifier.padding(start = dimensionResource(R.dimen.all_extralarge_margin)), text = R.string.hdfinder_title)
        }

        // The Box's TopStart alignment applies only to children without their own align. The
        // button's BottomCenter overrides it, which pins the button to the bottom of the 20% slot.
        Box(
            modifier = Modifier.weight(0.2f),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonMainOnboarding(modifier = Modifier.align(Alignment.BottomCenter,),
                text = stringResource(id = R.string.location_services_allow_button_text),
                onClick = {
                    actions.onAlwaysAllowButtonClicked()
                }
            )
        }
    }
}

@Composable
fun LaterButton(
    modifier: Modifier = Modifier,
    actions: LocationPermissionFlowActions,
) {

    // Container and content colours are transparent in both the enabled and disabled states, so
    // Button draws no filled background. The label's appearance comes from the text style given to
    // Text below.
    val colors = ButtonColors(
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = Color.Transparent,
    )

    Button(
        onClick = { actions.onNextButtonClicked() },
        modifier = modifier.minTouchSize(),
        colors = colors
    ) {
        Text(
            text = stringResource(id = R.string.later_button_text),
            style = LocalTextStyle.current.actionColoredSmall,
            textDecoration = TextDecoration.Underline
        )
    }
}

@AllPreviews
@Composable
fun AskLocationPermissionScreenPreview() {
    OptimaTheme {
        AskLocationPermissionScreen(
            actions = object : LocationPermissionFlowActions {
                override fun onAlwaysAllowButtonClicked() {}
                override fun onNextButtonClicked() {}
            }
        )
    }
}
