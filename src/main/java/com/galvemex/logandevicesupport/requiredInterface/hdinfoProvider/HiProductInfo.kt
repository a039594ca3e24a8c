package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

/** The device objects a product supports, by numeric object id. */
data class HiSupportedObjects(val supportedObjects: List<SupportedObject>)

data class SupportedObject(val objectId: Int, val notifiable: Boolean)

/** The files and logical partitions of a product, by file name and partition name. */
data class FileSystemInfo(
    val files: Map<String, FileInfo>,
    val partitions: Map<String, LogicalPartitionInfo>,
)

data class FileInfo(val name: String, val id: Int, val constraints: List<FileConstraint>)

data class LogicalPartitionInfo(
    val name: String,
    val partitionSize: UInt,
    val absoluteAddress: UInt,
    val usedNvm: UsedNvm,
    val updateClassification: UpdateClassification,
    val branchState: String?,
)

/** Names as they stand in the FileConstraints attribute. */
enum class FileConstraint { SamFitting }

/** Names as they stand in the UsedNvm attribute. */
enum class UsedNvm { Internal, External }

/** Names as they stand in the UpdateClassification attribute. */
enum class UpdateClassification { Firmware, Fitting, Data }

/**
 * Orders product versions such as "1.10.2" by their numeric parts, so "1.9" comes before "1.10";
 * a part that is not a number counts as 0.
 */
internal fun fallbackVersionComparator(first: String, second: String): Int {
    val a = first.split('.', ';').map { it.trim().toIntOrNull() ?: 0 }
    val b = second.split('.', ';').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val difference = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (difference != 0) return difference
    }
    return 0
}
