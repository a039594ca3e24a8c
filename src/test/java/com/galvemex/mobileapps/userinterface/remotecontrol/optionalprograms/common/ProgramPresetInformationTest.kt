/*
 * Checks which string resource ProgramPresetInformation.FlatPreset names for a given program type
 * and streaming source, either of which may be null. The asserted pairs give the rule. A streaming
 * source alone gives the flat name. So does a music factory program or a music optional app
 * program. No input, a TV factory program or another optional app program gives the general one.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobilesdk.services.remotecontrol.FactoryProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType
import org.junit.Assert.assertEquals
import org.junit.Test

// The equalizer's flat preset is "flat" for music or A2DP/TV streaming, "general" otherwise, also before the program is known
class ProgramPresetInformationTest {
    @Test
    fun flatPresetFollowsProgramAndStreamingSource() {
        assertEquals(R.string.enum_presettype_flat, ProgramPresetInformation.FlatPreset(null, StreamingSourceInfo(StreamingSourceType.BLUETOOTH_A2DP, 0)).name)
        assertEquals(R.string.enum_presettype_general, ProgramPresetInformation.FlatPreset(null, null).name)
        assertEquals(R.string.enum_presettype_flat, ProgramPresetInformation.FlatPreset(ProgramType.Factory(FactoryProgramType.MUSIC), null).name)
        assertEquals(R.string.enum_presettype_general, ProgramPresetInformation.FlatPreset(ProgramType.Factory(FactoryProgramType.TV), null).name)
        // Both optional app programs pass true as the second argument, so only the string key
        // differs between these two cases: "MUSIC_V2" counts as music, "NEW_SOUND" does not.
        assertEquals(R.string.enum_presettype_flat, ProgramPresetInformation.FlatPreset(ProgramType.OptionalApp("MUSIC_V2", true), null).name)
        assertEquals(R.string.enum_presettype_general, ProgramPresetInformation.FlatPreset(ProgramType.OptionalApp("NEW_SOUND", true), null).name)
    }
}
