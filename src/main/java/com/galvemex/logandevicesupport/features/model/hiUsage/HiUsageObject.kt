/*
 * HiUsageObject holds one device's usage per category, and the objects below list the program
 * types that make up each category. OptionalAppProgramPriority also orders optional programs by
 * these lists.
 */
package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage

/** How one device's operating time divides among the categories of situations. */
data class HiUsageObject(
    val conversationInQuiet: CategoryUsage,
    val conversationInNoise: CategoryUsage,
    val otherSituations: CategoryUsage,
    val conversation: CategoryUsage,
    val noConversation: CategoryUsage,
    val music: CategoryUsage,
)

/** The program types the automatic program uses for each category of situations. */
object ConversationInQuietProgramTypes {
    /**
     * Types in this list get priority 1 among optional programs.
     */
    val programTypes = listOf(ProgramType.SpeechInQuiet, ProgramType.Conv1On1, ProgramType.ConvInSmallGroup, ProgramType.ReverberantSpeech)
}

object ConversationInNoiseProgramTypes {
    /**
     * Types in this list get priority 0; the priority lookup takes the first list that contains a
     * type, so this list wins over any other.
     */
    val programTypes = listOf(
        ProgramType.SpeechInNoise, ProgramType.SpeechInVeryLoudNoise, ProgramType.ConvInLargeGroup, ProgramType.ConvInNoise,
        ProgramType.ConvInLoudNoise, ProgramType.ConvInLoudNoiseV2, ProgramType.SpeechInNoiseDnnNr, ProgramType.HyperFocusConvInLoudNoise,
    )
}

object ConversationProgramTypes {
    /**
     * The quiet types followed by the noise types, twelve in all.
     */
    val programTypes = ConversationInQuietProgramTypes.programTypes + ConversationInNoiseProgramTypes.programTypes
}

object MusicProgramTypes {
    val programTypes = listOf(ProgramType.Music, ProgramType.MusicV2)
}

object NoConversationProgramTypes {
    val programTypes = listOf(ProgramType.Quiet, ProgramType.NoiseNoSpeech, ProgramType.ComfortInNoise, ProgramType.ComfortInVeryLoudNoise)
}

object OtherSituationsProgramTypes {
    /**
     * Neither this list nor NoConversationProgramTypes is among the priority lists, so their types
     * get priority 3.
     */
    val programTypes = listOf(ProgramType.InCar, ProgramType.Car, ProgramType.AutoStereoZoom, ProgramType.Transportation)
}
