package com.galvemex.mobileapps.userinterface.common.programhelper

import android.content.Context
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.originalName
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramNameTranslationManager @Inject constructor(val context: Context) {
    /**
     * Returns a translated program name for the given program.
     *
     * The custom name is used when it is set and not empty, otherwise the original name.
     */
    fun getProgramNameWithInstanceNumber(program: Program): String {
        return program.customName?.takeIf { it.isNotEmpty() }
            ?: getOriginalProgramNameWithInstanceNumber(program)
    }

    /**
     * Ignores any custom name. getOriginalName supplies a string resource id, so the result is
     * resolved through the injected context and follows its locale.
     */
    fun getOriginalProgramNameWithInstanceNumber(program: Program): String {
        return context.getString(program.originalName)
    }
}
