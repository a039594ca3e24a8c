/*
 * Declares what the hearing aids fragment relies on: navigation support from the base class and a
 * state flow holding the list of device buttons.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids

import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

/**
 * View model class for hearing aids screen.
 */
abstract class HearingAidsViewModel : NavigationViewModelBase() {
    abstract val buttonsFlow: StateFlow<ImmutableList<DeviceButton>>
}
