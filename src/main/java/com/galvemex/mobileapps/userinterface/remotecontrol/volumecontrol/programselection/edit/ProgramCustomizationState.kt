/*
 * Menu contract that exposes whether removal is shown, the selected carousel item, which may be
 * null, and click handlers for renaming and removing.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem

interface ProgramCustomizationState {
    val showRemoveOption: Boolean
    val selectedProgram: CarouselItem?
    fun onChangeProgramNameClicked()

    fun onRemoveFromActiveProfilesClicked()
}
