/*
 * Builds the single-command and multi-command HP max PDU sizes from the attributes of every
 * SupportedHpCommandsMobile tag in the XML. Each tag may set either size, a later tag overrides an
 * earlier one, and any size that no tag reports falls back to an Hp default.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory
import com.galvemex.mobilecore.protocols.hp.Hp

/**
 * Parser for device information of the category supportedHpCommands.
 */
internal object SupportedHpCommandsParser {
    private const val SUPPORTED_HP_COMMANDS_TAG = "SupportedHpCommandsMobile"
    private const val HP_MAX_PDU_ATTRIBUTE_NAME = "HpMaxPdu"
    private const val HP_MULTI_COMMAND_MAX_PDU_ATTRIBUTE_NAME = "HpMultiCommandMaxPdu"

    internal suspend fun parseSupportedHpCommands(
        supportedHpCommandsXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory
    ): Result<HpMaxPdus> =
        with(infoAccessXmlParserFactory.create(supportedHpCommandsXml)) {
            getAttributesOfTag(SUPPORTED_HP_COMMANDS_TAG).map { hpMetaDataList ->
                var firmwareSupportedHpMaxPdu = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT
                var firmwareSupportedMultiCommandHpMaxPdu = Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT
                var multiCommandHpMaxPduReported = false
                // With no tags, both sizes stay at defaults; with tags reporting HpMaxPdu 256 and
                // then 512, the result is 512.
                hpMetaDataList.forEach {
                    // A value that is not an integer makes toInt throw, and Result.map rethrows it
                    // instead of returning a failure.
                    it[HP_MAX_PDU_ATTRIBUTE_NAME]?.let { hpMaxPdu ->
                        firmwareSupportedHpMaxPdu = hpMaxPdu.toInt()
                    }
                    it[HP_MULTI_COMMAND_MAX_PDU_ATTRIBUTE_NAME]?.let { hpMultiCommandHpMaxPdu ->
                        firmwareSupportedMultiCommandHpMaxPdu = hpMultiCommandHpMaxPdu.toInt()
                        multiCommandHpMaxPduReported = true
                    }
                }
                // A multi command PDU not reported by any tag falls back to the default HP max PDU
                if (!multiCommandHpMaxPduReported) {
                    // So a reported HpMaxPdu of 512 on its own still gives the single-command
                    // default here, not 512.
                    firmwareSupportedMultiCommandHpMaxPdu = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT
                }
                HpMaxPdus(
                    hpMaxPdu = firmwareSupportedHpMaxPdu,
                    hpMultiCommandMaxPdu = firmwareSupportedMultiCommandHpMaxPdu
                )
            }
        }
}
