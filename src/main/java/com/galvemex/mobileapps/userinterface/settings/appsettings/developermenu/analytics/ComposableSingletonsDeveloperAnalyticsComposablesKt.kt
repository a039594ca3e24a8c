/*
 * Holds reusable composable lambdas for the developer analytics screen. Three each render one
 * localized text: OK, cancel and the reset confirmation. One renders the whole screen with fixed
 * identifier strings and a reset action that does nothing. One lays out the reset row as bold text
 * followed by a chevron icon. Each lambda is stored once as an object property, so every caller
 * shares the same instance across recompositions.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Suppress("TestFunctionName", "ktlint:standard:function-naming")
object `ComposableSingletons$DeveloperAnalyticsComposablesKt` {
    internal val `lambda$1639414566`: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(R.string.all_ok))
        }

    internal val `lambda$-1879305176`: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(R.string.all_cancel))
        }

    internal val `lambda$1860672843`: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(R.string.developermenu_analytics_reset_confirmation))
        }

    // Preview content with placeholder values
    internal val `lambda$1151373398`: @Composable () -> Unit =
        @Composable {
            // Because resetAnalyticsData is an empty lambda, tapping reset in this rendering
            // changes no analytics data.
            DeveloperAnalyticsScreen(
                projectId = "asjdbfiau",
                sessionId = "ajdbsfluas",
                trackingId = "dofjtghof",
                resetAnalyticsData = {},
            )
        }

    /**
     * The RowScope receiver means Text and Icon are placed side by side inside the caller's Row,
     * and the null contentDescription leaves the chevron unlabeled for accessibility services.
     */
    internal val `lambda$941266918`: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.developermenu_analytics_reset),
                style = localTextStyle.current.primaryText20spBold,
            )
            Icon(
                painter = painterResource(R.drawable.appsettings_chevronnext),
                contentDescription = null,
            )
        }
}
