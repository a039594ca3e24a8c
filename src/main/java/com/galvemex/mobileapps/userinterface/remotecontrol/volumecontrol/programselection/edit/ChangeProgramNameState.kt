/*
 * Rename dialog state: whether the dialog shows, the typed name and the current name.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

data class ChangeProgramNameState(
    val showChangeProgramNameDialog: Boolean = false,
    val newProgramName: String = "",
    val currentProgramName: String = ""
)
