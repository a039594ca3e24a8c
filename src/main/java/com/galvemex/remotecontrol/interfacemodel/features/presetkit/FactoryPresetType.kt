/*
 * Lists the types a factory preset can have, used by PresetName.Factory.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

enum class FactoryPresetType {
    RESTAURANT,
    MUSIC,
    TV,
    DNN_NOISE_REDUCTION,
}
