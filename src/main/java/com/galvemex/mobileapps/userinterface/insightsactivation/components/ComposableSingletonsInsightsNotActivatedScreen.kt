package com.galvemex.mobileapps.userinterface.insightsactivation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors

/**
 * Label shown inside the "activate insights" button.
 */
internal val activateInsightsButtonContent: @Composable RowScope.() -> Unit =
    {
        val colors = LocalColors.current

        Text(
            modifier = Modifier.padding(8.dp),
            text = stringResource(R.string.ads_button_activate_insights),
            color = colors.secondaryText,
        )
    }

/**
 * Preview content for the `InsightsNotActivatedScreen` composable function.
 */
internal val insightsNotActivatedScreenPreviewContent: @Composable () -> Unit =
    {
        InsightsNotActivatedScreen({})
    }
