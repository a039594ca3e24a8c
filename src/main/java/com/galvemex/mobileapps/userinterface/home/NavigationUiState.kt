/*
 * Holds UI flags for demo mode and a devices-tab notification, both off by default.
 */
package com.galvemex.mobileapps.userinterface.home

data class NavigationUiState(
    val isDemoModeEnabled: Boolean = false,
    val showDevicesTabNotification: Boolean = false,
)
