package com.galvemex.firmwareupdate.preparation.parser

import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.firmwareupdate.errors.ConversionError
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.helpers.InfoAccessXmlParser

/**
 * Parser for InfoDb
 */
internal class InfoDbParser(
    private val infoAccess: InfoAccess,
    private val parser: InfoAccessXmlParser
) {

    enum class InfoType(val key: String) {
        FILE_SYSTEM_INFO_MOBILE("FileSystemInfoMobile"),
        HI_SUPPORTED_OBJECTS_MOBILE("HiSupportedObjectsMobile")
    }

    /**
     * Parse the [InfoDbParser.InfoType] item into a model using the provided converter, based on the provided [Descriptor]
     *
     * @param descriptor description of the transmitter. It is used to request the correct InfoAccess directory
     * @param infoType value describing which request should be done
     * @param converter the converter performing the conversion
     * @return Result of the conversion
     */
    suspend fun <T> parse(
        descriptor: Descriptor,
        infoType: InfoType,
        converter: XmlAttributeConverter<T>
    ): Result<T> =
        runCatching {
            // A missing version or base product id is sent as an empty string rather than failing
            // here.
            val xmlInfOContent = infoAccess.getInfoItem(
                "InfoType=HiProductMobile | HiType=" + descriptor.deviceType,
                descriptor.version.orEmpty(),
                descriptor.baseProductId.orEmpty(),
                "InfoType=" + infoType.key
            )
            // Failures from getInfoItem become the failure of the whole Result, while this call's
            // own failure is kept as an inner Result.
            parser.getAttributesOfTag(xml = xmlInfOContent, tag = converter.relevantTag)
        }.mapCatching { attributes ->
            val attributeList = attributes.getOrElse { emptyList() }
            // A parse failure and an empty tag list both become NothingToConvert, keeping the
            // parse error as the cause. Exceptions thrown by convert are also caught into the
            // Result.
            if (attributes.isFailure || attributeList.isEmpty())
                throw ConversionError.NothingToConvert(
                    msg = "No attributes found for ${converter.relevantTag}", attributes.exceptionOrNull()
                )
            else converter.convert(attributeList)
        }
}
