package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * A preset the remote control offers for a [FactoryPresetType].
 */
interface FactoryPreset : Preset
