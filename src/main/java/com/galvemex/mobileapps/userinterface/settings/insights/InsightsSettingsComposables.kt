/*
 * Renders the Insights settings screen in Compose, choosing between a settings view and a
 * connection-error view from the state it receives. In the settings case, InsightsSettingsScreen
 * collects the state's flows and passes plain values and a callback down to the stateless
 * InsightsSettings. InsightsSettings lays out description text, one toggle per ToggleState and a
 * deactivate button, and shows error banners in the Scaffold's snackbar slot. User intents leave
 * the screen only through onAction, as InsightsActions values.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionError
import com.galvemex.mobileapps.userinterface.common.composables.ErrorBannerHost
import com.galvemex.mobileapps.userinterface.common.composables.OptimaOutlinedButton
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.common.composables.rememberErrorBannerHostState
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
fun InsightsSettingsScreen(
    state: InsightsSettingsScreenState,
    onAction: (InsightsActions) -> Unit = {},
) {
    // Each branch matches one state variant. The Error branch shows only a retry view, so no
    // toggles, banners or dialog appear while in that state.
    when (state) {
        is InsightsSettingsScreenState.Settings -> {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so toggle updates pause while the screen is in the background.
            val toggleStates by state.toggleStates.collectAsStateWithLifecycle()
            // The error flow is passed on uncollected; InsightsSettings hands it to the banner
            // host state, which turns its emissions into banners.
            val errors = state.errors
            val deactivateEnabled by state.deactivateEnabled.collectAsStateWithLifecycle()
            // Keyed on onAction, so the same lambda instance is reused across recompositions and
            // changes only if onAction changes.
            val onStartDeactivation = remember(onAction) {
                { onAction(InsightsActions.StartDeactivation) }
            }
            InsightsSettings(
                toggleStates = toggleStates,
                errors = errors,
                deactivateEnabled = deactivateEnabled,
                onClickDeactivate = onStartDeactivation
            )
            // The dialog is composed after the settings content and receives onAction directly, so
            // it can dispatch its own actions without going through InsightsSettings.
            val deactivationState by state.deactivationState.collectAsStateWithLifecycle()
            InsightsDeactivationDialog(deactivationState, onAction)
        }

        is InsightsSettingsScreenState.Error -> {
            // Remembered on the same key as onStartDeactivation, so a recomposition does not hand
            // ConnectionError a new retry lambda.
            val onRetry = remember(onAction) { { onAction(InsightsActions.Retry) } }
            ConnectionError(
                message = R.string.coach_history_no_internet_subtitle,
                onRetry = onRetry,
            )
        }
    }
}

@Composable
fun InsightsSettings(
    toggleStates: List<ToggleState>,
    errors: Flow<BannerError>,
    deactivateEnabled: Boolean,
    onClickDeactivate: () -> Unit,
) {
    // The banner host state is built from the errors flow and placed in the Scaffold's
    // snackbarHost slot, so banners overlay the column instead of taking space in it.
    val snackbarHostState = rememberErrorBannerHostState(errors)
    // Modifier order matters here: contentPadding comes first so the background skips the
    // scaffold's insets. The inner margins come after verticalScroll, so they scroll with the
    // content.
    Scaffold(snackbarHost = { ErrorBannerHost(snackbarHostState) }) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(localColors.current.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = dimensionResource(R.dimen.all_large_margin),
                    vertical = dimensionResource(R.dimen.all_medium_margin),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.insights_settings_description),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.all_medium_margin)),
                style = localTextStyle.current.description,
            )

            // Each ToggleState gets its own full-width toggle. An empty list renders none, leaving
            // only the texts and the button.
            toggleStates.forEach {
                OptimaToggle(
                    toggleState = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.all_wide_margin)),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.insights_settings_deactivate_description),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.all_wide_margin)),
                style = localTextStyle.current.descriptionSmall,
            )
            // Enabled state and click come straight from the caller. In the screen, a click
            // dispatches InsightsActions.StartDeactivation.
            DeactivateInsightsButton(
                enabled = deactivateEnabled,
                onClick = onClickDeactivate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.all_medium_margin))
            )
        }
    }
}

@Composable
private fun DeactivateInsightsButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(R.string.insights_settings_deactivate)
    // Drawn in Colors.errorPrimary. The caller's modifier, enabled flag and click handler pass
    // through unchanged.
    OptimaOutlinedButton(
        text = text,
        color = Colors.errorPrimary,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}


@AllPreviews
@Composable
fun PreviewInsightsSettings() {
    // Uses an empty toggle list and an empty flowOf(), so no banner ever shows, and the deactivate
    // button is enabled.
    OptimaTheme {
        InsightsSettings(
            toggleStates = emptyList(),
            errors = flowOf(),
            deactivateEnabled = true,
            onClickDeactivate = {},
        )
    }
}
