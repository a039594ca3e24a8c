/*
 * Builds a FileSystemInfoExtract from FileInfo attribute maps by looking up each file's FileId by
 * its FileName. The fitting blob and fitting description ids are required: if either is absent,
 * MissingAttribute is thrown with the device identifier. User adjustment and shared client ids are
 * null when absent. Each FileId that is read is parsed to Int, and a non-numeric value throws
 * InvalidFormat.
 */
package com.galvemex.firmwareupdate.preparation.parser

import com.galvemex.firmwareupdate.errors.ConversionError
import com.galvemex.firmwareupdate.preparation.model.FileSystemInfoExtract

class FileSystemInfoConverter(private val deviceIdentifier: String = "") :
    XmlAttributeConverter<FileSystemInfoExtract> {

    private companion object {
        const val FILE_INFO = "FileInfo"
        const val FILE_NAME_KEY = "FileName"
        const val FILE_ID_KEY = "FileId"
        const val FITTING_BLOB_FILE_NAME = "FittingBlob"
        const val FITTING_DESCRIPTION_FILE_NAME = "FittingDescription.bin"
        const val USER_ADJUSTMENT_BLOB_FILE_NAME = "UserAdjustmentBlob.bin"
        const val SHARED_CLIENT_FILE_NAME = "SharedClientData.bin"
        const val SAM_FITTING_CONSTRAINT = "SamFitting"
        const val FITTING_CONSTRAINT_KEY = "FileConstraints"
        /**
         * These files are left out of samFittingIds even when their FileConstraints is SamFitting,
         * so their ids are not listed twice.
         */
        val NON_SAM_FITTING_FILES = listOf(
            FITTING_BLOB_FILE_NAME,
            FITTING_DESCRIPTION_FILE_NAME,
            SHARED_CLIENT_FILE_NAME,
            USER_ADJUSTMENT_BLOB_FILE_NAME
        )
    }

    override val relevantTag: String = FILE_INFO

    override fun convert(attributes: List<Map<String, String>>): FileSystemInfoExtract {
        val fittingBlobId = getFileIdForFileName(attributes, FITTING_BLOB_FILE_NAME)
            ?: throw ConversionError.MissingAttribute(
                "FittingBlob Id is missing",
                deviceIdentifier
            )
        val fittingDescriptionId =
            getFileIdForFileName(attributes, FITTING_DESCRIPTION_FILE_NAME)
                ?: throw ConversionError.MissingAttribute(
                    "FittingDescription Id is missing",
                    deviceIdentifier
                )
        val userAdjustmentId = getFileIdForFileName(attributes, USER_ADJUSTMENT_BLOB_FILE_NAME)
        val sharedClientId = getFileIdForFileName(attributes, SHARED_CLIENT_FILE_NAME)
        // Keeps entries with the SamFitting constraint whose FileName is none of the four named
        // files, in input order. Entries with no FileId are dropped, so SamFitting entries with
        // ids "7" and none give [7].
        val samFittingIds = attributes.filter {
            it[FITTING_CONSTRAINT_KEY] == SAM_FITTING_CONSTRAINT
                    && it[FILE_NAME_KEY] !in NON_SAM_FITTING_FILES
        }.mapNotNull { it[FILE_ID_KEY]?.toIntOrThrow(SAM_FITTING_CONSTRAINT) }
        return FileSystemInfoExtract(
            fittingDescriptionId = fittingDescriptionId,
            fittingBlobId = fittingBlobId,
            samFittingIds = samFittingIds,
            sharedClientDataId = sharedClientId,
            userAdjustmentBlobId = userAdjustmentId
        )

    }

    /**
     * For SAM fitting entries the name passed here is the constraint, not a file name.
     */
    private fun String.toIntOrThrow(fileName: String) =
        this.toIntOrNull()
            ?: throw ConversionError.InvalidFormat(
                "Failed invalid $fileName: $this",
                deviceIdentifier
            )


    /**
     * The first entry with a matching FileName wins, and later duplicates are ignored. Gives null
     * when no entry matches or the match has no FileId.
     */
    private fun getFileIdForFileName(attributes: List<Map<String, String>>, fileName: String) =
        attributes.find { it[FILE_NAME_KEY] == fileName }?.get(FILE_ID_KEY)?.toIntOrThrow(fileName)

}
