package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationInNoiseProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationInQuietProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.MusicProgramTypes

/** The order the app offers optional programs in: conversation in noise first, then quiet, music, the rest. */
object OptionalAppProgramPriority {
    private val order = listOf(ConversationInNoiseProgramTypes.programTypes, ConversationInQuietProgramTypes.programTypes, MusicProgramTypes.programTypes)

    fun getPriority(programType: ProgramType): Byte =
        order.indexOfFirst { programType in it }.let { if (it < 0) order.size else it }.toByte()
}
