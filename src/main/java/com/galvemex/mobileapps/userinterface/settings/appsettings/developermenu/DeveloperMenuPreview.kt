/*
 * Renders DeveloperMenuScreen with two sample buttons, one checked toggle, callbacks that do
 * nothing, and no status message.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.R

@Composable
fun DeveloperMenuPreview() {
    DeveloperMenuScreen(
        items =
            listOf(
                DeveloperMenuItem.ButtonItem(R.string.developermenu_analytics) { },
                DeveloperMenuItem.ButtonItem(R.string.developermenu_data_logging) { },
                DeveloperMenuItem.ToggleItem(R.string.developermenu_skip_hd_features_check, isChecked = true, onCheckedChange = { }),
            ),
        statusMessage = null,
    )
}
