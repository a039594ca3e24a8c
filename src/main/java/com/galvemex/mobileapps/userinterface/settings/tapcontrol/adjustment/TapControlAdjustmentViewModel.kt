/*
 * Holds the screen state for one tap-control adjustment on one side. It looks up the paired device
 * for that side in the background and gets a TapAdjustment from the provider for the requested
 * type. Title, option strings and the selected index all come from that adjustment. A click writes
 * the chosen option through ConfigurationManager.whileStarted, and any failure is only logged. The
 * displayed selection is not set by the click; it follows selectedOptionIndexFlow.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment

import android.util.Log
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.pairing.getDeviceForSide
import com.galvemex.mobileapps.userinterface.settings.SharedSettingsViewModel
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider.TapAdjustment
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider.TapAdjustmentProvider
import com.galvemex.mobilesdk.common.Side
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TapControlAdjustmentViewModel @AssistedInject constructor(
    private val configurationManager: ConfigurationManager,
    pairingManager: PairingManager,
    tapAdjustmentProvider: TapAdjustmentProvider,
    @Assisted currentAdjustment: TapControlAdjustmentType,
    @Assisted currentSide: Side
) : SharedSettingsViewModel(configurationManager) {

    /**
     * The device lookup starts in viewModelScope as a Deferred, so construction does not wait for
     * it; the adjustment gets the pending result rather than a resolved device.
     */
    private val tapAdjustment: TapAdjustment = tapAdjustmentProvider.provideTapAdjustment(
        viewModelScope.async { pairingManager.getDeviceForSide(currentSide) },
        currentAdjustment
    )

    // -1 means no option is selected yet
    val selectedOptionIndexFlow: StateFlow<Int> = tapAdjustment
        .selectedOptionIndexFlow(configurationManager)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), -1)

    /**
     * Both values are read once at construction; positions in optionsIds are the indexes used by
     * selectedOptionIndexFlow and onOptionClick.
     */
    val titleId: Int = tapAdjustment.titleId
    val optionsIds: List<Int> = tapAdjustment.optionIds

    /**
     * optionIndex must be a position in optionsIds; an out-of-range index ends up in the catch
     * below.
     */
    fun onOptionClick(optionIndex: Int) {
        viewModelScope.launch {
            try {
                // The receiver of the whileStarted block is passed on as the ConfigurationActions
                // used for the write.
                configurationManager.whileStarted {
                    tapAdjustment.selectOption(optionIndex, this)
                }
            } catch (e: Exception) {
                Log.e("TapControlAdjustmentViewModel", "Error while setting tap adjustment", e)
            }
        }
    }

    /**
     * Dagger supplies the injected services, and callers pass the adjustment type and side per
     * screen.
     */
    @AssistedFactory
    interface Factory {
        fun create(type: TapControlAdjustmentType, side: Side): TapControlAdjustmentViewModel
    }
}
