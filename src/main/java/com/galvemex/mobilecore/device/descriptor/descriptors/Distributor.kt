/*
 * Lists the distributor; each entry's value is the byte stored at offset 116, which only 2.x
 * schemas carry. The one-byte raw form is built once per entry.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Distributor of the device. The values are the encoded bytes.
 */
public enum class Distributor(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    /**
     * The entries run from 0 with no gaps up to 19; any other byte has no entry.
     */
    NONE(0u),
    PHONAK(1u),
    UNITRON(2u),
    ADVANCED_BIONICS(3u),
    KIND(4u),
    LAPPERRE(5u),
    NHS(6u),
    QUEBEC(7u),
    SPEC_SAVER(8u),
    VIA(9u),
    UNITRON_GENERIC_PL(10u),
    COSTCO(11u),
    ARGOSY_BRAND(12u),
    ISTOK(13u),
    BALANCE(14u),
    VA(15u),
    AUDIO_NOVA(16u),
    AMPLIFON(17u),
    UHCH(18u),
    MIRACLE_EAR(19u),
    ;

    override val metadata: DescriptorPropertyMetadata = DistributorMetadata

    /**
     * Built once per entry on first use and reused afterwards; NONE, for example, gives [0].
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
