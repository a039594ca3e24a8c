/*
 * Builds a partition-name-to-PartitionInformation map from partition info XML. The factory's
 * parser yields the attributes of each Partition tag. A tag becomes an entry only when its name,
 * hex address, decimal size, used NVM and update classification are all present. When a name
 * repeats, the last tag wins, and a parser failure passes through Result.map unchanged.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.file.UpdateClassification
import com.galvemex.mobilecore.device.file.UsedNvm
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParser
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory

public object PartitionInfoParser {

    public suspend fun parsePartitionInfo(partitionInfoXml: String, infoAccessXmlParserFactory: InfoAccessXmlParserFactory): Result<Map<String, PartitionInformation>> {
        val parser: InfoAccessXmlParser = infoAccessXmlParserFactory.create(partitionInfoXml)

        val partitions = mutableMapOf<String, PartitionInformation>()
        return parser.getAttributesOfTag(PARTITION_INFO_TAG).map {
            it.forEach {  attributes ->
                // Information is optional in infoDb, thus we won't raise an exception in case it's missing
                val name = attributes[PARTITION_INFO_ATTRIBUTE_NAME] ?: return@forEach
                // The first two characters are cut off before parsing in base 16, so "0x1000"
                // gives offset 4096.
                val offset: UInt? = attributes[PARTITION_INFO_ATTRIBUTE_ABSOLUTE_ADDRESS]?.substring(2)?.toUInt(16)
                // The size is read as decimal, so "65536" gives 65536.
                val partitionSize: UInt? = attributes[PARTITION_INFO_ATTRIBUTE_PARTITION_SIZE]?.toUInt()
                // A null result from either lookup drops the partition at the check below.
                val usedNvm: UsedNvm? = UsedNvm.from(attributes[PARTITION_INFO_ATTRIBUTE_USED_NVM])
                val updateClassification: UpdateClassification? = UpdateClassification.from(attributes[PARTITION_INFO_ATTRIBUTE_UPDATE_CLASSIFICATION])
                // A partition that lacks any field is left out silently rather than stored with
                // partial data.
                if (offset != null && partitionSize != null && usedNvm != null && updateClassification != null) {
                    val info = PartitionInformation(offset, partitionSize, usedNvm, updateClassification)
                    partitions[name] = info
                }
            }
            partitions
        }
    }

    private const val PARTITION_INFO_TAG: String = "Partition"
    private const val PARTITION_INFO_ATTRIBUTE_NAME: String = "Name"
    private const val PARTITION_INFO_ATTRIBUTE_ABSOLUTE_ADDRESS: String = "AbsoluteAddress"
    private const val PARTITION_INFO_ATTRIBUTE_PARTITION_SIZE: String = "PartitionSize"
    private const val PARTITION_INFO_ATTRIBUTE_USED_NVM: String = "UsedNvm"
    private const val PARTITION_INFO_ATTRIBUTE_UPDATE_CLASSIFICATION: String = "UpdateClassification"
}
