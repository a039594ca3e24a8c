/*
 * Callbacks for the program rename dialog: committing the new name or closing the dialog.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

interface ChangeProgramNameActions {
    fun onProgramNameChanged()
    fun onCloseProgramNameClicked()
}
