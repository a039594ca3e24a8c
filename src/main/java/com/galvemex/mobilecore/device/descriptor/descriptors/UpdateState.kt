/*
 * Names the firmware-update step byte of the device descriptor, numbered 0 to 13 in the order
 * declared, all sharing UpdateStateMetadata.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Step of a firmware update the device is in; UNDEFINED when none runs. The values are the encoded bytes.
 */
public enum class UpdateState(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    /**
     * Each byte is given explicitly, so reordering constants does not change their bytes; a byte
     * above 13 matches none of them.
     */
    UNDEFINED(0u),
    INITIALIZE(1u),
    WRITE_MAIN_APP(2u),
    WRITE_HIGH_LEVEL_FILES(3u),
    WRITE_MAIN_APP_AND_HIGH_LEVEL_FILES(4u),
    WRITE_CONNECTIVITY_APP(5u),
    WRITE_MARCONI_CONFIG(6u),
    WRITE_CLEAN_UP(7u),
    SET_BOOT_SELECTION_TO_MAIN_APP(8u),
    SET_BOOT_SELECTION_TO_CONNECTIVITY_APP(9u),
    SELECT_AND_BOOT_MAIN_APP(10u),
    SELECT_AND_BOOT_CONNECTIVITY_APP(11u),
    RESTORE_STATES(12u),
    COMPLETE(13u),
    ;

    override val metadata: DescriptorPropertyMetadata = UpdateStateMetadata

    /**
     * Encoded once on first read and reused.
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
