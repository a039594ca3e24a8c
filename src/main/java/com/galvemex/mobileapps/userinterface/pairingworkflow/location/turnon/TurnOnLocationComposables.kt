package com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

/**
 * Back chevron sized to the minimum touch target and tinted with the local onBackground colour.
 * The content description gives it an accessible label.
 */
@Composable
fun backIcon() {
    Icon(
        painter = painterResource(id = R.drawable.chevron_left),
        contentDescription = stringResource(id = R.string.all_back),
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.min_touch_target_size)),
        tint = localColors.current.onBackground
    )
}

/**
 * Preview only, so both callbacks are no-ops.
 */
@Preview
@Composable
fun turnOnLocationScreenPreview() {
    TurnOnLocationScreen(onBackClick = { }, onTurnOnLocationServicesClick = {})
}
