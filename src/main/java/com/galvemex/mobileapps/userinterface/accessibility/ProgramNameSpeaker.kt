package com.galvemex.mobileapps.userinterface.accessibility

import kotlinx.coroutines.flow.StateFlow

interface ProgramNameSpeaker {
    /**
     * Current on/off state; speakProgramNames only announces while this is true.
     */
    val shouldSpeakProgramNames: StateFlow<Boolean>

    fun setShouldSpeakProgramNames(shouldSpeak: Boolean)

    /**
     * While speaking is enabled, continuously observes changes in the active program name and speaks it using TextToSpeech.
     */
    suspend fun speakProgramNames()
}
