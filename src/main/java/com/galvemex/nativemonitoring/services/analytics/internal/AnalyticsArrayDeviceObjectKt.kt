/*
 * Builds the text logged when a boot cycle ID lookup fails. It names the sequence number and the
 * wrapped object's class, then states what the keeper held at the time.
 */
@file:JvmName("AnalyticsArrayDeviceObjectKt")

package com.galvemex.nativemonitoring.services.analytics.internal

internal fun AnalyticsArrayDeviceObject<*>.noBootCycleIdErrorMessage(sequenceNumber: Int): String = buildString {
    append("No BootCycleId found for sequence number $sequenceNumber in object ${arrayDeviceObject::class.simpleName}, ")
    when {
        bootCycleKeeper == null -> {
            append("bootCycleKeeper is null")
        }

        // The null check in the branch above smart-casts bootCycleKeeper to non-null here and in
        // the else branch.
        bootCycleKeeper.bootCycleIdList.isEmpty() -> {
            append("bootCycleIdList is empty")
        }

        else -> {
            // Adds the list size and initSeqNumber so the requested sequence number can be
            // compared with them.
            append("boot cycle IDs list size: ${bootCycleKeeper.bootCycleIdList.size}, ")
            append("init seq number for boot cycle IDs: ${bootCycleKeeper.initSeqNumber}")
        }
    }
}
