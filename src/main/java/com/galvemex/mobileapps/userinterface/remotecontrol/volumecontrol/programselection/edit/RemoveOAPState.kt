/*
 * Tracks whether a program was removed and whether the remove dialog shows; both start false.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

data class RemoveOAPState(
    val removedProgram: Boolean = false,
    val showRemoveDialog: Boolean = false
)
