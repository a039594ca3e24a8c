/*
 * Reads the first value of the active-program flow and, only when its id equals the removed
 * program's id, the first list of activatable programs. It then sets that list's automatic program
 * as active inside a whileStarted block.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.helpers

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isAutomaticProgram
import kotlinx.coroutines.flow.firstOrNull

/**
 * Set "Automatic" program as the active program when the currently active program is removed.
 */
suspend fun RemoteControlManager.revertToAutomaticIfRemovingActive(removedOAP: Program) {
    val currentProgram = activeProgram.firstOrNull()
    if (currentProgram != null && removedOAP.id == currentProgram.id) {
        // Nothing changes when either flow emits no value or no listed program is automatic.
        activatablePrograms.firstOrNull()?.find { it.isAutomaticProgram() }?.let { automaticProgram ->
            whileStarted {
                setActiveProgram(automaticProgram)
            }
        }
    }
}
