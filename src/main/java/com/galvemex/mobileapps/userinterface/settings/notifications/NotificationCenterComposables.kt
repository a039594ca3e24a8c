/*
 * Renders the notification center settings screen with Jetpack Compose. NotificationCenterScreen
 * unpacks a screen state object into NotificationCenter, which collects several Boolean StateFlows
 * and uses their current values to decide which toggles, advice rows and footer appear in a
 * scrolling column inside a Scaffold. Errors from a Flow<BannerError> go to an error banner host
 * placed in the scaffold's snackbar slot. EnableCoachAdvice builds text ending in a clickable link
 * that calls the navigation callback, and a preview drives the screen with fixed flows.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.composables.ErrorBanner
import com.galvemex.mobileapps.userinterface.common.composables.ErrorBannerHost
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.common.composables.rememberErrorBannerHostState
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import com.galvemex.mobileapps.userinterface.common.utility.ToggleStateImpl
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Passes the state's flows through uncollected, so collecting them and reacting to changes happens
 * only in NotificationCenter.
 */
@Composable
fun NotificationCenterScreen(state: NotificationCenterScreenState, navigateToInsightsSettings: () -> Unit) {
    NotificationCenter(
        isInternetAvailable = state.isInternetAvailable,
        coachNotificationsToggleState = state.coachNotificationsToggleState,
        showCoachNotificationToggle = state.showCoachNotificationToggle,
        rutNotificationsToggleState = state.rutNotificationsToggleState,
        showRutNotificationsToggle = state.showRutNotificationsToggle,
        showEnableNotificationAdvice = state.showEnableNotificationAdvice,
        showEnableCoachAdvice = state.showEnableCoachAdvice,
        navigateToInsightsSettings = navigateToInsightsSettings,
        errors = state.errors
    )
}

/**
 * Takes flows instead of plain values so each flag is read as state here, and a change to any one
 * recomposes only what depends on it.
 */
@Composable
fun NotificationCenter(
    isInternetAvailable: StateFlow<Boolean>,
    coachNotificationsToggleState: ToggleState,
    showCoachNotificationToggle: StateFlow<Boolean>,
    rutNotificationsToggleState: ToggleState,
    showRutNotificationsToggle: StateFlow<Boolean>,
    showEnableNotificationAdvice: StateFlow<Boolean>,
    showEnableCoachAdvice: StateFlow<Boolean>,
    navigateToInsightsSettings: () -> Unit,
    errors: Flow<BannerError>
) {
    // The errors flow is handed to the banner host state, and the Scaffold's snackbarHost slot
    // displays whatever that state emits.
    val snackbarHostState = rememberErrorBannerHostState(errors)
    // Each collection starts from the StateFlow's current value and only follows updates while the
    // lifecycle is active, so the first frame already has real flags.
    val showEnableNotificationAdviceState = showEnableNotificationAdvice.collectAsStateWithLifecycle()
    val showEnableCoachAdviceState = showEnableCoachAdvice.collectAsStateWithLifecycle()
    val showCoachNotificationToggleState = showCoachNotificationToggle.collectAsStateWithLifecycle()
    val showRutNotificationsToggleState = showRutNotificationsToggle.collectAsStateWithLifecycle()
    val isInternetAvailableState = isInternetAvailable.collectAsStateWithLifecycle()

    // Modifier order matters: scaffold padding comes before the background so the background stays
    // inside it, and the margins are applied after verticalScroll so they scroll with the content.
    Scaffold(
        snackbarHost = { ErrorBannerHost(snackbarHostState) }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(localColors.current.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = dimensionResource(id = R.dimen.all_large_margin),
                    vertical = dimensionResource(id = R.dimen.all_medium_margin)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This banner depends only on the connectivity flag and is separate from the errors
            // flow, so both kinds of banner can show at once.
            if (!isInternetAvailableState.value) {
                ErrorBanner(stringResource(R.string.coach_no_internet_connection_error_text))
            }

            Text(
                text = stringResource(R.string.notification_center_description),
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.all_medium_margin),
                ),
                style = localTextStyle.current.description
            )

            // When a show flag is false, its toggle is left out entirely rather than disabled, and
            // the items below move up.
            if (showCoachNotificationToggleState.value) {
                OptimaToggle(
                    coachNotificationsToggleState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.all_wide_margin))
                )
            }

            if (showRutNotificationsToggleState.value) {
                OptimaToggle(
                    rutNotificationsToggleState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.all_wide_margin))
                )
            }

            // Padding on all sides of an empty Spacer gives it twice the margin in each direction;
            // for example, an 8dp small margin makes a 16dp gap.
            Spacer(Modifier.padding(dimensionResource(R.dimen.all_small_margin)))

            if (showEnableNotificationAdviceState.value) {
                NotificationAdvice()
            }

            Spacer(Modifier.weight(1f))

            // Exactly one of the coach advice link and the plain footer is shown, and both use the
            // same top and bottom padding.
            if (showEnableCoachAdviceState.value) {
                EnableCoachAdvice(navigateToInsightsSettings)
            } else {
                NotificationCenterFooter()
            }
        }
    }
}

/**
 * Static small-print footer, shown only when the coach advice is not.
 */
@Composable
fun NotificationCenterFooter() {
    val description = stringResource(R.string.notification_center_footer)
    Text(
        text = description,
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.all_wide_margin),
            bottom = dimensionResource(R.dimen.all_medium_margin)
        ),
        style = localTextStyle.current.descriptionSmall
    )
}

/**
 * Builds a sentence whose trailing hyperlink opens the insights settings through the given
 * callback.
 */
@Composable
fun EnableCoachAdvice(navigateToInsightsSettings: () -> Unit) {
    val hyperlink = stringResource(R.string.notification_center_activate_coach_hyperlink)

    val hyperlinkColor = localColors.current.descriptionText
    val hyperlinkStyles = TextLinkStyles(
        style = SpanStyle(
            color = hyperlinkColor,
            textDecoration = TextDecoration.Underline
        )
    )

    // Keyed on the callback so the listener is rebuilt only when a different callback instance is
    // passed in; a caller that creates a new lambda on every recomposition would rebuild it each
    // time.
    val hyperlinkListener: LinkInteractionListener = remember(navigateToInsightsSettings) {
        LinkInteractionListener {
            navigateToInsightsSettings()
        }
    }

    // Only the text appended inside withLink gets the underline style and responds to clicks, and
    // the advice text before it stays plain.
    val description = buildAnnotatedString {
        append(stringResource(R.string.notification_center_activate_coach_advice))
        withLink(
            LinkAnnotation.Clickable(
                tag = hyperlink,
                styles = hyperlinkStyles,
                linkInteractionListener = hyperlinkListener
            )
        ) {
            append(stringResource(R.string.notification_center_activate_coach_hyperlink))
        }
    }

    Text(
        text = description,
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.all_wide_margin),
            bottom = dimensionResource(R.dimen.all_medium_margin)
        ),
        style = localTextStyle.current.descriptionSmall
    )
}

/**
 * An indented row with an information icon followed by the advice to enable phone notifications.
 */
@Composable
fun NotificationAdvice() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The all-sides padding makes this leading Spacer twice the medium margin wide, which sets
        // the indent, and also twice as tall, which sets a minimum row height.
        Spacer(Modifier.padding(dimensionResource(R.dimen.all_medium_margin)))
        // With a null contentDescription, accessibility services skip the icon and the following
        // text carries the meaning.
        Icon(
            painter = painterResource(R.drawable.all_information),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.extraextraextrasmall_icon_size)),
            tint = localColors.current.descriptionText
        )
        Spacer(Modifier.padding(dimensionResource(R.dimen.all_extraextrasmall_margin)))
        Text(
            text = stringResource(R.string.notification_center_enable_phone_notifications_advice),
            style = localTextStyle.current.descriptionSmall
        )
    }
}

/**
 * Both toggles are shown, and both advice flags are false, so the footer appears and the advice
 * row is hidden. The empty errors flow shows no banners.
 */
@AllPreviews
@Composable
fun PreviewNotificationCenter() {
    OptimaTheme {
        NotificationCenter(
            isInternetAvailable = MutableStateFlow(true),
            coachNotificationsToggleState = ToggleStateImpl(
                rememberCoroutineScope(),
                R.string.notification_center_coach_title,
                R.string.notification_center_coach_description,
            ) {},
            showCoachNotificationToggle = MutableStateFlow(true),
            rutNotificationsToggleState = ToggleStateImpl(
                rememberCoroutineScope(),
                R.string.rut_notification_toggle_title,
                R.string.rut_notification_toggle_description,
            ) {},
            showRutNotificationsToggle = MutableStateFlow(true),
            showEnableNotificationAdvice = MutableStateFlow(false),
            showEnableCoachAdvice = MutableStateFlow(false),
            errors = flowOf(),
            navigateToInsightsSettings = {}
        )
    }
}
