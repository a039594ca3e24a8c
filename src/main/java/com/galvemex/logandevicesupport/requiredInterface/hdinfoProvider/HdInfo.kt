package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

import com.galvemex.logandevicesupport.features.model.programService.EqualizerPresets

/**
 * HIProduct data class containing many informations about the product, such as supported objects, dimension definitions, file system info, equalizer presets and ambient balance nominal offset.
 * @property supportedObjects the device objects supported by the product
 * @property dimensionsLength a map containing the length of each dimension
 * @property fileSystemInfo file system info containing details about the the list of files currently available in the device
 * @property equalizerPresets object containing frequencies to be used when creating the equalizer
 */
internal data class HdInfo(
    val supportedObjects: HiSupportedObjects,
    val dimensionsLength: Map<String, Int>,
    val fileSystemInfo: FileSystemInfo,
    val equalizerPresets: EqualizerPresets?,
    val ambientBalanceNominalOffset: Int?,
    val xDomainCharacteristics: XDomainCharacteristics?,
    val equalizerBandMapping: EqualizerBandMapping?
)
