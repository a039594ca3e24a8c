/*
 * Holds a program's custom name, id, SDK program type and streaming source info.
 */
package com.galvemex.mobileapps.application.remotecontrol.program

import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo

data class Program(
    val customName: String?,
    val id: Int,
    val programType: ProgramType,
    val streamingSourceInfo: StreamingSourceInfo?
) {
    /**
     * True only for the OptionalApp type; every other type gives false.
     */
    val isOptional: Boolean
        get() = programType is ProgramType.OptionalApp
}
