/*
 * Keeps a demo program catalogue in two MutableStateFlows held by a State object, which callers
 * can share between instances. Every edit goes through update, and list edits store a new
 * persistent list built with set, so collectors of programsFlow and activatableProgramsFlow
 * receive a fresh value.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

open class ProgramFeature(
    private val state: State,
    coroutineScope: CoroutineScope,
) {
    val activeProgramFlow: MutableStateFlow<Program?> = state.activeProgramValueFlow
    /**
     * Because sharing starts eagerly in coroutineScope when the object is built, the value reads
     * null until the first mapping of activeProgramFlow runs.
     */
    val activeProgramIdFlow: StateFlow<Short?> = activeProgramFlow.map { it?.id?.toShort() }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    // Both expose the same underlying list of activatable programs.
    val programsFlow: Flow<List<Program>> = state.activatableProgramsFlow

    val activatableProgramsFlow: Flow<List<Program>> = state.activatableProgramsFlow

    fun setActiveProgram(value: Program) {
        state.activeProgramValueFlow.update {
            value
        }
    }

    /**
     * Only the first entry whose id matches and whose type is OptionalApp is changed; for example,
     * adding an id whose entry is a non-optional type finds index -1.
     */
    private fun updateOptionalProgram(value: Program, isAdded: Boolean) {
        state.activatableProgramsFlow.update { currentList ->
            val index = currentList.indexOfFirst {
                it.id == value.id && it.programType is ProgramType.OptionalApp
            }
            if (index != -1) {
                val currentProgram = currentList[index]
                val currentProgramType = currentProgram.programType as ProgramType.OptionalApp

                val updatedProgram = currentProgram.copy(
                    programType = currentProgramType.copy(isAdded = isAdded)
                )
                currentList.set(index, updatedProgram)
            } else {
                // The exception is thrown inside update, so the list stays unchanged and the
                // IllegalStateException reaches the caller of addOptionalProgram or
                // removeOptionalProgram.
                error("Program with ID ${value.id} not found or not optional.")
            }
        }
    }

    fun addOptionalProgram(value: Program) {
        updateOptionalProgram(value, isAdded = true)
    }

    fun removeOptionalProgram(value: Program) {
        updateOptionalProgram(value, isAdded = false)
    }

    fun setProgramName(program: Program, name: String) {
        // An id that is not found returns the current list unchanged without throwing, unlike
        // updateOptionalProgram.
        state.activatableProgramsFlow.update { currentList ->
            currentList.indexOfFirst { it.id == program.id }.takeIf { it != -1 }?.let { index ->
                currentList.set(index, currentList[index].copy(customName = name))
            } ?: currentList
        }
    }

    /**
     * This works the same way as setProgramName, but stores an empty customName.
     */
    fun resetProgramName(program: Program) {
        state.activatableProgramsFlow.update { currentList ->
            currentList.indexOfFirst { it.id == program.id }.takeIf { it != -1 }?.let { index ->
                currentList.set(index, currentList[index].copy(customName = ""))
            } ?: currentList
        }
    }

    /**
     * The flows are open so that a subclass can override them; ProgramFeature reads them from
     * whichever State it is given.
     */
    open class State(activeProgramValue: Program?, programsValues: List<Program>) {
        open val activeProgramValueFlow: MutableStateFlow<Program?> = MutableStateFlow(activeProgramValue)
        open val activatableProgramsFlow: MutableStateFlow<PersistentList<Program>> =
            MutableStateFlow(programsValues.toPersistentList())
    }
}
