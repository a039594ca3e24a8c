/*
 * Names the private-label byte of the device descriptor, bytes 0 to 14 in declaration order, with
 * PrivateLabelMetadata shared by every constant.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Private label the device is sold under; NO for none. The values are the encoded bytes.
 */
public enum class PrivateLabel(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    /**
     * The bytes belong to this field alone: VISTA is 5 here but 6 in MainBrand, and HANSATON is 9
     * here but 3 there.
     */
    NO(0u),
    AMPLIFON(1u),
    NHS(2u),
    LAPPERRE(3u),
    SPEC_SAVER(4u),
    VISTA(5u),
    COSTCO(6u),
    ARGOSY(7u),
    ISTOK(8u),
    HANSATON(9u),
    SELECTIC(10u),
    NOVA_SENSE(11u),
    COSTCO_KIRKLAND(12u),
    RELATE(13u),
    MIRACLE_EAR(14u),
    ;

    override val metadata: DescriptorPropertyMetadata = PrivateLabelMetadata

    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
