package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * A preset of a program fitted by the hearing care professional.
 */
interface FittedPreset : Preset
