package com.galvemex.firmwareupdate.preparation.model

/**
 * The file ids of a device's file system that the update reads, taken from the info database.
 * [fileIds] are the files sent along as the device's file system: the fitting description and the
 * SAM fitting files.
 */
data class FileSystemInfoExtract(
    val fittingBlobId: Int,
    val fittingDescriptionId: Int,
    val samFittingIds: List<Int>,
    val sharedClientDataId: Int?,
    val userAdjustmentBlobId: Int?,
) {
    val fileIds: List<Int>
        get() = listOf(fittingDescriptionId) + samFittingIds
}
