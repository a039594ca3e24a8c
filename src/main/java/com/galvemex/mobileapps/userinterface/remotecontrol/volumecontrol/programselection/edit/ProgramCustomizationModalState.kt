/*
 * Extends ModalConfiguration with two abstract StateFlows that subclasses must supply for
 * observers: whether all devices are connected, and the current program name.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ModalConfiguration

import kotlinx.coroutines.flow.StateFlow

abstract class ProgramCustomizationModalState() : ModalConfiguration() {
    abstract val allDevicesConnected: StateFlow<Boolean>
    abstract val currentProgramName: StateFlow<String>
}
