package com.galvemex.mobileapps.userinterface.settings.hearingaids.composable

/**
 * The button that is shown on the screen of MyDevices
 */
data class DeviceButton(
    val buttonType: DeviceButtonType,
    val showNotificationBadge: Boolean = false,
    val onClick: () -> Unit,
)
