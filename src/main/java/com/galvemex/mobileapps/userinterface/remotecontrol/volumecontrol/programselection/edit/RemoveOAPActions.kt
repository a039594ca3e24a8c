/*
 * Callbacks for the remove dialog: confirming the removal or closing the dialog.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

interface RemoveOAPActions {
    fun onConfirmRemoveClicked()
    fun onCloseRemoveClicked()
}
