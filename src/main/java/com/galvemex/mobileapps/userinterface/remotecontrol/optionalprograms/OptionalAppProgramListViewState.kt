/*
 * Holds the programs and their display names, both empty by default. The constructor can only be
 * called from inside the module.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import com.galvemex.mobileapps.application.remotecontrol.program.Program

data class OptionalAppProgramListViewState internal constructor(
    val programs: List<Program> = emptyList(),
    val programListNames: List<String> = emptyList(),
)
