/*
 * Builds a name-to-size map from dimension definitions XML: the factory's parser yields the
 * attributes of each Dimension tag, and each tag with a Name and a decimal Size becomes an entry.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParser
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory

public object DimensionDefinitionsParser {
    /**
     * Retrieves a map of dimensions and their specific size for the device.
     *
     * @return The dimensions of the device.
     */
    public suspend fun parseDimensionDefinitions(dimensionDefinitionsXml: String, infoAccessXmlParserFactory: InfoAccessXmlParserFactory): Result<Map<String, Int>> {
        val parser: InfoAccessXmlParser = infoAccessXmlParserFactory.create(dimensionDefinitionsXml)

        val dimensions = mutableMapOf<String, Int>()
        // A parser failure passes through Result.map unchanged; when a Name repeats, the last size
        // is kept.
        return parser.getAttributesOfTag(DIMENSION_TAG).map {
            it.forEach {  attributes ->
                val key = attributes[DIMENSION_ATTRIBUTE_NAME] ?: return@forEach
                // "12" gives 12, while "0x0C" or a blank value skips the tag.
                val value = attributes[DIMENSION_ATTRIBUTE_SIZE]?.toIntOrNull() ?: return@forEach
                dimensions[key] = value
            }
            dimensions
        }
    }

    private const val DIMENSION_TAG: String = "Dimension"
    private const val DIMENSION_ATTRIBUTE_NAME: String = "Name"
    private const val DIMENSION_ATTRIBUTE_SIZE: String = "Size"
}
