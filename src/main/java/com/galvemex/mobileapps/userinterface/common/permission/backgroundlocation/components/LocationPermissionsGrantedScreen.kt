/*
 * Compose UI for the step of a location-permission flow where the message string says access is
 * already granted. LocationPermissionsGrantedScreen puts a card inside OnboardingContainerScreen
 * and a smaller line of text below it. The card holds a heading title and
 * LocationPermissionGrantedCardContent, which shows a message and a continue button. The button is
 * the screen's only interaction, and it reports back through LocationPermissionFlowActions. The
 * preview supplies an actions object that does nothing, so the layout renders without a real flow.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.common.composables.OnboardingCard
import com.galvemex.mobileapps.userinterface.common.composables.OnboardingContainerScreen
import com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.LocationPermissionFlowActions
import com.galvemex.mobileapps.userinterface.designsystem.ThemePreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@Composable
internal fun LocationPermissionsGrantedScreen(actions: LocationPermissionFlowActions) {
    OnboardingContainerScreen {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The card is the Box's only child, so its own BottomCenter alignment decides
                // where it sits and overrides the Box's TopStart default.
                OnboardingCard(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The title is centred within a column that otherwise aligns to the start.
                        // The heading() semantics let screen readers announce it as a heading and
                        // navigate to it.
                        Text(
                            text = stringResource(R.string.hdfinder_title),
                            modifier =
                                Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .semantics {
                                        heading()
                                    },
                            style = LocalTextStyle.current.headline1,
                        )
                        // Padding on an empty Spacer adds the margin on every side, so the
                        // vertical gap is twice the dimension. With a 16dp margin, the gap is
                        // 32dp.
                        Spacer(Modifier.padding(dimensionResource(R.dimen.all_medium_margin)))
                        LocationPermissionGrantedCardContent(actions)
                    }
                }
            }
            // This text sits outside the card. It is centred and gets extra top margin to separate
            // it from the card.
            EditLaterText(
                Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(R.dimen.all_extralarge_margin)),
            )
            // The size modifier makes a square of the margin, which leaves empty space after the
            // last item.
            Spacer(Modifier.size(dimensionResource(R.dimen.all_ultra_large_margin)))
        }
    }
}

@Composable
fun LocationPermissionGrantedCardContent(actions: LocationPermissionFlowActions) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.location_services_already_granted),
            style = LocalTextStyle.current.descriptionSmall,
            lineHeight = 25.sp,
        )
        Spacer(Modifier.padding(dimensionResource(R.dimen.all_medium_margin)))
        // The click calls only onNextButtonClicked. This screen never calls
        // onAlwaysAllowButtonClicked.
        ButtonMainOnboarding(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.all_continue),
            onClick = { actions.onNextButtonClicked() },
        )
    }
}

@Composable
fun EditLaterText(modifier: Modifier = Modifier) {
    // The plain string is wrapped without spans. The style is built here at 13sp with the theme's
    // primaryText colour, instead of coming from LocalTextStyle.
    Text(
        text = AnnotatedString(stringResource(R.string.location_services_change_settings)),
        modifier,
        style = TextStyle(color = LocalColors.current.primaryText, fontSize = 13.sp),
    )
}

@ThemePreviews
@Composable
fun LocationPermissionsGrantedScreenPreview() {
    // The overrides are empty, so tapping continue in the preview does nothing.
    LocationPermissionsGrantedScreen(
        object : LocationPermissionFlowActions {
            override fun onAlwaysAllowButtonClicked() {
            }
            override fun onNextButtonClicked() {
            }
        },
    )
}
