/*
 * Speaks the active program's name aloud through Android text-to-speech while an on/off flag is
 * enabled. The flag drives speakProgramNames. Each time the flag turns true, a new TextToSpeech
 * engine is initialized and a filtered, translated, de-duplicated stream of program names is
 * spoken. The engine is shut down when that stream's collection ends. Nothing is spoken unless a
 * caller keeps speakProgramNames running in a coroutine.
 */
package com.galvemex.mobileapps.userinterface.accessibility

import android.content.Context
import android.speech.tts.TextToSpeech

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.ObservableBooleanState
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

@Singleton
class ProgramNameSpeakerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteControlManager: RemoteControlManager,
    private val programNameTranslationManager: ProgramNameTranslationManager,
    observableBooleanStateFactory: ObservableBooleanState.Factory,
) : ProgramNameSpeaker {
    /**
     * Starts false, so nothing is spoken until setShouldSpeakProgramNames(true) is called.
     */
    private val _shouldSpeakProgramNames = observableBooleanStateFactory.create(
        "should_speak_program_names",
        false
    )
    override val shouldSpeakProgramNames: StateFlow<Boolean> = _shouldSpeakProgramNames.valueFlow

    override fun setShouldSpeakProgramNames(shouldSpeak: Boolean) {
        _shouldSpeakProgramNames.value = shouldSpeak
    }

    /**
     * Turns the engine's init callback into a suspend call and returns the engine only after
     * SUCCESS; on any other status it shuts the engine down and throws.
     */
    private suspend fun getTts(): TextToSpeech {
        val initResult = CompletableDeferred<Int>()
        val tts = TextToSpeech(context) { result -> initResult.complete(result) }
        val status = try {
            initResult.await()
        } catch (e: CancellationException) {
            // If the wait is cancelled before init finishes, the half-built engine is shut down
            // rather than left running.
            tts.shutdown()
            throw e
        }
        if(status != TextToSpeech.SUCCESS) {
            tts.shutdown()
            throw IllegalStateException("Failed to initialize TextToSpeech")
        }
        return tts
    }

    override suspend fun speakProgramNames() {
        // collectLatest cancels the previous block on every flag change, so switching off cancels
        // the name collection, and switching back on builds a fresh engine.
        shouldSpeakProgramNames.collectLatest { shouldSpeakProgramNames ->
            if (!shouldSpeakProgramNames) {
                return@collectLatest
            }

            val tts = getTts()

            // onCompletion runs on normal end, error or cancellation, so the engine is shut down
            // in each case.
            getProgramNameFlow().onCompletion { tts.shutdown() }.collect { programName ->
                val locale = context.resources.configuration.locales[0]
                // The device's first locale is re-read for each name, so a language change applies
                // to the next spoken name.
                if (tts.voice.locale != locale) {
                    tts.setLanguage(locale)
                }

                tts.speak(
                    programName,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    UUID.randomUUID().toString()
                )
            }
        }
    }

    private fun getProgramNameFlow(): Flow<String> =
        remoteControlManager.activeProgram
        .filterNotNull()
        .filter {
            // Bluetooth A2DP sources are not announced; programs without streaming info pass.
            it.streamingSourceInfo?.sourceType != StreamingSourceType.BLUETOOTH_A2DP
        }
        .map {
            programNameTranslationManager.getProgramNameWithInstanceNumber(it)
        }
        .distinctUntilChanged()
}
