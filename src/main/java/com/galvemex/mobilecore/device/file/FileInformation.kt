package com.galvemex.mobilecore.device.file

import java.util.EnumSet

/**
 * A file of the device's file system, as the info database describes it.
 */
public data class FileInformation(val fileId: UInt, val constraints: EnumSet<FileConstraint>)

/**
 * A partition of the device's memory, as the info database describes it.
 */
public data class PartitionInformation(
    val absoluteAddress: UInt,
    val partitionSize: UInt,
    val usedNvm: UsedNvm,
    val updateClassification: UpdateClassification,
)

/**
 * A constraint on a file, by its name in the info database.
 */
public enum class FileConstraint(val value: String) {
    SAM_FITTING("SamFitting"),
    ;

    public companion object {
        public fun from(value: String?): FileConstraint? = entries.firstOrNull { it.value == value?.trim() }
    }
}

/**
 * The memory a partition lies in, by its name in the info database.
 */
public enum class UsedNvm(val value: String) {
    INTERNAL("Internal"),
    EXTERNAL("External"),
    ;

    public companion object {
        public fun from(value: String?): UsedNvm? = entries.firstOrNull { it.value == value }
    }
}

/**
 * What a firmware update does with a partition, by its name in the info database.
 */
public enum class UpdateClassification(val value: String) {
    FIRMWARE("Firmware"),
    FITTING("Fitting"),
    KEEP("Keep"),
    ;

    public companion object {
        public fun from(value: String?): UpdateClassification? = entries.firstOrNull { it.value == value }
    }
}
