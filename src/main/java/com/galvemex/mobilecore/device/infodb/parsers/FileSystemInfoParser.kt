/*
 * Builds a file-name-to-FileInformation map from file system info XML. The factory's parser yields
 * the attributes of each FileInfo tag, and each tag with a FileName and an unsigned decimal FileId
 * becomes an entry. Its FileConstraints text is turned into an EnumSet by toFileConstraints, which
 * callers can also use on its own.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.file.FileConstraint
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParser
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory
import java.util.EnumSet

public object FileSystemInfoParser {
    public suspend fun parseFileSystemInfo(fileSystemInfoXml: String, infoAccessXmlParserFactory: InfoAccessXmlParserFactory): Result<Map<String, FileInformation>> {
        val parser: InfoAccessXmlParser = infoAccessXmlParserFactory.create(fileSystemInfoXml)

        val info = mutableMapOf<String, FileInformation>()
        // A parser failure is returned unchanged by Result.map; when a FileName repeats, the last
        // tag wins.
        return parser.getAttributesOfTag(FILE_INFO_TAG).map {
            it.forEach {  attributes ->
                val name = attributes[FILE_INFO_ATTRIBUTE_NAME] ?: return@forEach
                // A negative or non-numeric FileId, such as "-1", skips the tag.
                val fileId: UInt = attributes[FILE_INFO_ATTRIBUTE_ID]?.toUIntOrNull() ?: return@forEach
                val constraints = toFileConstraints(attributes[FILE_INFO_ATTRIBUTE_CONSTRAINT])
                info[name] = FileInformation(fileId, constraints)
            }
            info
        }
    }

    public fun toFileConstraints(constraints: String?): EnumSet<FileConstraint> {
        // A null constraints text leaves this set empty.
        val fileConstraints = EnumSet.noneOf(FileConstraint::class.java)
        // In the infodb constraints are separated by '|'.
        if (constraints != null) {
            // For "A|B" the tokens "A" and "B" are each looked up, and any token that
            // FileConstraint.from resolves to null is dropped rather than failing the parse.
            fileConstraints.addAll(constraints.split("|").mapNotNull { FileConstraint.from(it) })
        }
        return fileConstraints
    }

    private const val FILE_INFO_TAG: String = "FileInfo"
    private const val FILE_INFO_ATTRIBUTE_NAME: String = "FileName"
    private const val FILE_INFO_ATTRIBUTE_ID: String = "FileId"
    private const val FILE_INFO_ATTRIBUTE_CONSTRAINT: String = "FileConstraints"
}
