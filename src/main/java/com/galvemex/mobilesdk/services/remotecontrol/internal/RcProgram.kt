/*
 * Adapts a preset-kit Preset into the SDK's Program. Each property is a getter that reads the
 * wrapped preset on every access, so nothing is cached. Type conversions go through the extension
 * functions in this package.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName

class RcProgram(private val preset: Preset) : Program() {

    override val id: Int
        get() = preset.id

    /**
     * This getter can throw, because getProgramType raises an exception for a factory preset
     * without a factory name and for any preset subtype it does not handle.
     */
    override val type: ProgramType
        get() = preset.getProgramType()

    override val baseProgramId: Int
        get() = (preset.baseProgramId)

    override val baseProgramType: FittedProgramType
        get() = preset.baseProgramType.toProgramType()

    override val streamingSourceInfo: StreamingSourceInfo?
        get() = preset.getStreamingSourceInfo()

    override val hasAmbientBalance: Boolean
        get() = preset.ambientBalance != null

    override val hasTinnitusNoiser: Boolean
        get() = preset.tinnitusNoiser != null

    override val customName: String?
        get() = (preset.displayName as? PresetName.Custom)?.name

    /**
     * This is false for fitted and factory presets, and for custom presets whose customization is
     * null.
     */
    override val canDelete: Boolean
        get() = (preset as? CustomPreset)?.presetCustomization?.canDelete ?: false
}
