/*
 * Pairs the rename and remove dialog states into one options snapshot.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

data class ProgramCustomizationOptionsState(
    val changeProgramNameState: ChangeProgramNameState,
    val removeOAPState: RemoveOAPState
)
