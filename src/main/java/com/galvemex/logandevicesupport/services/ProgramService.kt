/*
 * Declares how clients observe and change the programs of the service's devices. The current
 * program state comes as Observable values, and each change is a request whose outcome arrives
 * through an LDSResult completion. Besides the start and stop of LDSService, it has versions of
 * both that take a completion. It also exposes four program features as properties.
 */
package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.A2DPFeature
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.DynamicProgramFeature
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.ProgramSequenceFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory
import com.galvemex.logandevicesupport.utilities.Observable

/** The programs of the devices: which exist, which is active, their names and the optional ones. */
interface ProgramService : LDSService {
    /**
     * The type allows null, so observers must handle there being no active program.
     */
    val activeProgram: Observable<Program?>
    val programCategory: Observable<ProgramCategory?>
    val supportedPrograms: Observable<List<Program>>
    val availablePrograms: Observable<List<Program>>
    val optionalAppPrograms: Observable<List<OptionalAppProgram>>

    val programSequenceFeature: ProgramSequenceFeature
    val a2DPFeature: A2DPFeature
    val dynamicProgramFeature: DynamicProgramFeature
    /**
     * Typed only as SideIndependentFeature, unlike the three feature interfaces above it.
     */
    val optionalAppProgramFeature: SideIndependentFeature

    /** Reads the programs of all devices; completion follows once they are published. */
    fun start(completion: (LDSResult<Unit>) -> Unit)

    /**
     * Overload of LDSService.stop that reports its outcome through completion.
     */
    fun stop(completion: (LDSResult<Unit>) -> Unit)

    fun setActiveProgram(program: Program, completion: (LDSResult<Unit>) -> Unit)

    fun setProgramName(program: Program, customName: String, completion: (LDSResult<Unit>) -> Unit)

    fun resetProgramName(program: Program, completion: (LDSResult<Unit>) -> Unit)

    fun syncActiveProgram(completion: (LDSResult<Unit>) -> Unit)

    fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit)

    fun addOptionalAppProgram(optionalAppProgram: OptionalAppProgram, completion: (LDSResult<Unit>) -> Unit)

    fun removeOptionalAppProgram(optionalAppProgram: OptionalAppProgram, completion: (LDSResult<Unit>) -> Unit)
}
