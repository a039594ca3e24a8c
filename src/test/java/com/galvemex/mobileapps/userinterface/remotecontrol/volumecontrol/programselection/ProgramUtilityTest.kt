package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import org.junit.Assert.assertEquals
import org.junit.Test

// Program cards: an optional program whose name is no fitted program type is drawn as the undefined program
class ProgramUtilityTest {
    @Test
    fun unknownOptionalProgramNameShowsUndefinedProgram() {
        val program = Program(null, 7, ProgramType.OptionalApp("NEW_SOUND", false), null)
        assertEquals(FittedProgramType.UNDEFINED.drawable, program.drawable)
        assertEquals(FittedProgramType.UNDEFINED.drawableImage, program.drawableImage)
        assertEquals(FittedProgramType.UNDEFINED.drawableIcon, program.drawableIcon)
        assertEquals(FittedProgramType.UNDEFINED.fontSize, program.fontSize)
    }
}
