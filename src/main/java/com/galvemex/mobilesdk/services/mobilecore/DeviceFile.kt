/*
 * Names device files by their file-system names and looks up each one's numeric id in a
 * file-system information map, while fromString returns null for any unmatched name.
 */
package com.galvemex.mobilesdk.services.mobilecore

import com.galvemex.mobilecore.device.file.FileInformation

internal enum class DeviceFile(val value: String) {
  SHARED_CLIENT_DATA("SharedClientData.bin"), FITTING_BLOB("FittingBlob"), USER_ADJUSTMENT_BLOB("UserAdjustmentBlob.bin"), UNKNOWN("Unknown");

  /**
   * A missing entry and an entry whose fileId is null both give the same "File not found" failure.
   */
  fun toFileId(fileSystemInformation: Map<String,FileInformation>): Result<UInt> =
    fileSystemInformation[value]?.fileId?.let { Result.success(it) } ?: Result.failure(Exception("File not found"))

  companion object {
    fun fromString(value: String): DeviceFile? {
      return DeviceFile.entries.find { it.value == value }
    }
  }
}
