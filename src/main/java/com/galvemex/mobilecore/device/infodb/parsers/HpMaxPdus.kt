package com.galvemex.mobilecore.device.infodb.parsers

/**
 * The largest HP packets a device accepts: a single command and several commands in one packet.
 */
public class HpMaxPdus(hpMaxPdu: Int, hpMultiCommandMaxPdu: Int) {
    val singleCommand: Int = hpMaxPdu
    val multiCommand: Int = hpMultiCommandMaxPdu

    override fun equals(other: Any?): Boolean =
        other is HpMaxPdus && singleCommand == other.singleCommand && multiCommand == other.multiCommand

    override fun hashCode(): Int = 31 * singleCommand + multiCommand

    override fun toString(): String = "HpMaxPdus(singleCommand=$singleCommand, multiCommand=$multiCommand)"
}
