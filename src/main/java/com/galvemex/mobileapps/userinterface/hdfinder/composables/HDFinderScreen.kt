/*
 * Builds the hearing-aid finder screen: a header with an on/off switch and, while the feature is
 * on, the finder map fed by a view model. HDFinderScreen holds the only local state, a flag that
 * shows a turn-off confirmation dialog. Switching on reports true at once, but switching off only
 * opens the dialog, and false is reported only after OK. HDFinderContent collects the view model's
 * flows into Compose state and passes them, together with RSSI callbacks and asset
 * implementations, into FindMyHearingAidsScreen. The enabled value always comes from the caller,
 * so the switch only moves once the caller feeds back a new value.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.hdfinder.assets.HDFinderAssets
import com.galvemex.hdfinder.compose.FindMyHearingAidsScreen
import com.galvemex.hdfinder.compose.FindMyHearingAidsSettings
import com.galvemex.hdfinder.compose.RssiObservingConfig
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.hdfinder.FindMyHearingAidsViewModel
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.CustomDialog
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.hdfinder.assets.HDFinderColorsImpl
import com.galvemex.mobileapps.userinterface.hdfinder.assets.HDFinderDimensImpl
import com.galvemex.mobileapps.userinterface.hdfinder.assets.HDFinderIllustrationsImpl
import com.galvemex.mobileapps.userinterface.hdfinder.assets.HDFinderStringsImpl
import com.galvemex.mobileapps.userinterface.hdfinder.assets.HDFinderTypographyImpl
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
internal fun HDFinderScreen(
    enabled: Boolean,
    onHDFinderChanged: (enabled: Boolean) -> Unit,
    mapViewModel: FindMyHearingAidsViewModel,
    logEvent: (side: HiSide, status: Boolean) -> Unit
) {
    // remember keeps the flag across recompositions but does not save it across configuration
    // changes, so recreating the screen closes an open dialog.
    var showTurnOffDialog by remember { mutableStateOf(false) }
    if (showTurnOffDialog) {
        // OK hides the dialog and then reports false, so the caller can turn the finder off and
        // the map content leaves composition.
        val onConfirm = {
            showTurnOffDialog = false
            onHDFinderChanged(false)
        }
        // Cancel only hides the dialog. Because checked is bound to enabled, which is still true,
        // the switch stays on.
        val onDismiss = { showTurnOffDialog = false }
        CustomDialog(
            title = R.string.hdfinder_turn_off_dialog_title,
            message = R.string.hdfinder_turn_off_dialog_description,
            positiveButton = R.string.all_ok,
            negativeButton = R.string.all_cancel,
            positiveAction = onConfirm,
            negativeAction = onDismiss
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = localColors.current.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HDFinderHeader(
                enabled = enabled,
                enableHDFinder = { value: Boolean ->
                    // Turning the finder off asks for confirmation first
                    if (value) {
                        onHDFinderChanged(true)
                    } else {
                        // The switch does not visually flip here, since its checked state follows
                        // the unchanged enabled parameter until the dialog is confirmed.
                        showTurnOffDialog = true
                    }
                },
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.all_large_margin),
                    top = dimensionResource(R.dimen.all_mediumsmall_margin),
                    end = dimensionResource(R.dimen.all_large_margin),
                    bottom = 0.dp
                )
            )

            // The map content is composed only while enabled; when it leaves composition its
            // lifecycle-aware flow collections are dropped with it.
            if (enabled) {
                HDFinderContent(mapViewModel = mapViewModel, logEvent = logEvent)
            }
        }
    }
}

@Composable
fun HDFinderContent(
    mapViewModel: FindMyHearingAidsViewModel,
    logEvent: (side: HiSide, status: Boolean) -> Unit
) {
    // These initial values hold until each flow first emits, so the map starts as disabled, with
    // no device location, no hearing aid data and no RSSI values.
    val isEnabled by mapViewModel.isFindMyHearingAidsEnabledFlow.collectAsStateWithLifecycle(initialValue = false)
    val locationInfo by mapViewModel.deviceCurrentLocationFlow.collectAsStateWithLifecycle(initialValue = null)
    val leftHI by mapViewModel.leftMapHiInformationFlow.collectAsStateWithLifecycle(initialValue = null)
    val rightHI by mapViewModel.rightMapHiInformationFlow.collectAsStateWithLifecycle(initialValue = null)
    val rssiValues by mapViewModel.rssiValueFlow.collectAsStateWithLifecycle(initialValue = null)
    // No initialValue is passed, so this overload reads the current value of
    // internetConnectivityFlow directly; it needs a StateFlow rather than a plain Flow.
    val networkConnectivity by mapViewModel.internetConnectivityFlow.collectAsStateWithLifecycle()

    // The isEnabled passed in here is the view model's own flag, collected separately from the
    // enabled parameter that drives the header switch.
    FindMyHearingAidsScreen(
        findMyHearingAidsSettings = FindMyHearingAidsSettings(
            isEnabled = isEnabled
        ),
        onFirstLayout = { mapViewModel.setMapReadyToUse() },
        locationInfo = locationInfo,
        leftHiInformation = leftHI,
        rightHiInformation = rightHI,
        rssiObservingConfig = RssiObservingConfig(
            rssiValues = rssiValues,
            onHiSelected = { side -> mapViewModel.startObservingRssi(side) },
            onNoHiSelected = { mapViewModel.stopObservingRssi() },
        ),
        onSideSelected = { side, status ->
            logEvent(side, status)
        },
        isInternetAvailable = networkConnectivity,
        assets = HDFinderAssets(
            colors = HDFinderColorsImpl,
            dimens = HDFinderDimensImpl,
            strings = HDFinderStringsImpl,
            illustrations = HDFinderIllustrationsImpl,
            typography = HDFinderTypographyImpl,
        ),
    )
}

@Composable
fun HDFinderHeader(
    enabled: Boolean,
    enableHDFinder: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The explanatory text shows only while the finder is off. The Spacer's padding on all
        // sides makes the gap twice the medium margin tall.
        if (!enabled) {
            Text(
                text = stringResource(id = R.string.location_tracking_turned_off),
                style = localTextStyle.current.findMyDevicesDescription,
            )
            Spacer(modifier = Modifier.padding(all = dimensionResource(id = R.dimen.all_medium_margin)))
        }
        HDFinderSwitch(enabled, enableHDFinder)
    }
}

@Composable
fun HDFinderSwitch(
    enabled: Boolean,
    enableHDFinder: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        // Both directions of the toggle go straight to the caller's callback. The Switch is always
        // enabled, so the user can try to turn it either on or off.
        Switch(
            checked = enabled,
            onCheckedChange = enableHDFinder,
            enabled = true,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = BrandColor.brandAccentColor,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Colors.brandDarkGrey
            )
        )

        // With padding on all sides, this Spacer leaves a horizontal gap of twice the small margin
        // between the switch and its label.
        Spacer(
            modifier = Modifier.padding(
                all = dimensionResource(
                    id = R.dimen.all_small_margin
                )
            )
        )

        // The row aligns its children to the top, but the title overrides that to sit vertically
        // centred against the switch.
        Text(
            text = stringResource(id = R.string.hdfinder_title),
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            style = localTextStyle.current.titleSmall,
        )
    }
}

@AllPreviews
@Composable
fun HDFinderHeaderPreview() {
    // The preview renders the off state with a no-op callback, so it shows the description text
    // above an unchecked switch.
    OptimaTheme {
        HDFinderHeader(
            enabled = false,
            enableHDFinder = { _ -> },
        )
    }
}
