/*
 * Holds a preview composable that renders NotificationCenter with fixed sample data. It builds two
 * ToggleState objects, for coach and RUT notifications, which are enabled and checked and ignore
 * change callbacks. It also passes constant boolean flows, an empty callback and an endless flow
 * of banner errors, so the layout can be seen without a view model.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

internal object `ComposableSingletons$NotificationCenterComposablesKt` {
  /**
   * Takes no parameters; every input to NotificationCenter is built inside the lambda.
   */
  internal val `lambda$455336751`: @Composable () -> Unit = {
    // Preview implementation to show all notification toggles in enabled state

    val enabledToggle = object : ToggleState {
        override val nameStringId: Int = R.string.notification_center_coach_title
        override val descriptionStringId: Int = R.string.notification_center_coach_description
        // These flows are never written after creation, so the toggle stays enabled and checked
        // throughout the preview.
        override val enabled = MutableStateFlow(true)
        override val checked = MutableStateFlow(true)

        // Does nothing, so tapping the toggle in a preview leaves checked at true.
        override fun onCheckedChanged(checked: Boolean) {}
    }

    val enabledToggleRut = object : ToggleState {
        override val nameStringId: Int = R.string.rut_notification_toggle_title
        override val descriptionStringId: Int = R.string.rut_notification_toggle_description
        override val enabled = MutableStateFlow(true)
        override val checked = MutableStateFlow(true)

        override fun onCheckedChanged(checked: Boolean) {}
    }

    NotificationCenter(
        MutableStateFlow(true),
        enabledToggle,
        MutableStateFlow(true),
        enabledToggleRut,
        MutableStateFlow(true),
        MutableStateFlow(false),
        MutableStateFlow(true),
        {},
        flow {
            // Emits a sample error banner every six seconds
            while (true) {
                // The delay comes before each emit, so the first banner appears six seconds after
                // collection starts. The loop never ends on its own, so it stops only when its
                // collector is cancelled.
                delay(6.seconds)
                emit(BannerError(R.string.pairingerror_title))
            }
        },
    )
  }
}
