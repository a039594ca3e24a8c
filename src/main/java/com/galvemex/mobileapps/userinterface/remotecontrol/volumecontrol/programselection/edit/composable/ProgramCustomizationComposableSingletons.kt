/*
 * Renders the program customization content with fixed sample values, for a preview. The modal
 * state's flows hold constant text and report all devices connected. The customization state shows
 * a carousel item from getCarouselItemForPreview and turns the remove option on. Every click
 * callback is empty, so the content runs with no view model behind it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.galvemex.mobileapps.userinterface.remotecontrol.getCarouselItemForPreview
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationModalState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem

internal object `ComposableSingletons$ProgramCustomizationComposablesKt` {
    /**
     * Fetched each time this lambda runs, then captured by the selectedProgram getter below.
     */
    val `lambda$1979884073`: @Composable () -> Unit = {
        val carouselItem = getCarouselItemForPreview()
        ProgramCustomizationContent(
            object : ProgramCustomizationModalState() {
                override val currentProgramName: StateFlow<String>
                    get() = MutableStateFlow<String>("Program")
                override val previewTitleText: StateFlow<String>
                    get() = MutableStateFlow<String>("Preview title")
                override val allDevicesConnected: StateFlow<Boolean>
                    get() = MutableStateFlow<Boolean>(true)
                override val isPreview: Boolean = false
                override fun onSaveButtonClicked() {
                }
            },
            object : ProgramCustomizationState {
                override val selectedProgram: CarouselItem
                    get() = carouselItem
                // True, so the content is told to offer removal from active profiles.
                override val showRemoveOption: Boolean = true
                override fun onRemoveFromActiveProfilesClicked() {
                }
                override fun onChangeProgramNameClicked() {
                }
            }
        )
    }
}
