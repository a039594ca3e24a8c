package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Name of a preset: a fitted program type, a factory preset type, or a name given by the user.
 */
sealed class PresetName {
    data class Fitted(val type: ProgramType, val streamingSourceInstanceNr: Int?) : PresetName()
    data class Factory(val type: FactoryPresetType) : PresetName()
    data class Custom(val name: String) : PresetName()
}
