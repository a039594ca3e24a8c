package com.galvemex.health.component.service.sync

import com.galvemex.health.device.samaccess.SamReadRequestPointer

internal const val SEQ_NO_DEFAULT = -1

/**
 * The state of a device's rolling log: the oldest and newest sequence number it holds and the
 * number of slots of its ring buffer.
 */
data class SeqNumbers(val oldest: Int, val newest: Int, val count: Int)

/**
 * Drops skippedCount entries from the oldest end, e.g. oldest 10, count 5, skipped 2 gives oldest
 * 12, count 3.
 */
internal fun SeqNumbers.update(skippedCount: Int) = copy(
    oldest = oldest + skippedCount,
    count = count - skippedCount,
)

internal fun SeqNumbers.getInitialSeqNumber(lastReadSeqNo: Int): Int {
    // When lastReadSeqNo is still the default and seqNumbers.oldest is 0, the log has never been read, so the default is kept.
    if (lastReadSeqNo == SEQ_NO_DEFAULT && oldest == 0) {
        return lastReadSeqNo
    } else {
        // Resumes right after the last read entry but never before oldest, e.g. lastRead 4, oldest
        // 7 gives 7.
        return maxOf(lastReadSeqNo + 1, oldest)
    }
}

internal fun SeqNumbers.hasUnreadLogs(lastReadSeqNo: Int): Boolean {
    // Compares against the last read number, so entries already read never count as unread.
    return newest > lastReadSeqNo
}

internal fun SeqNumbers.hasUnreadLogs(): Boolean {
    return newest >= oldest
}

/**
 * A newest of SEQ_NO_DEFAULT means nothing has been logged yet.
 */
internal fun SeqNumbers.isEmpty(): Boolean = newest == SEQ_NO_DEFAULT

internal fun SeqNumbers.toArrayContext(): List<SamReadRequestPointer> {
    if (oldest > newest) {
        throw IllegalArgumentException("Invalid ${SeqNumbers::class.simpleName}. " +
                "The oldest (current = $oldest) sequence number should not be greater than the newest (current = $newest).")
    }

    // Caps the span at count, so expectedElements never exceeds the buffer size.
    if (newest - oldest >= count) {
        throw IllegalArgumentException("Invalid ${SeqNumbers::class.simpleName}. " +
                "The difference between the oldest (current = $oldest) and the newest (current = $newest) sequence numbers should not be greater than the count (current = $count).")
    }


    val elements = mutableListOf<SamReadRequestPointer>()

    val expectedElements = newest - oldest + 1
    // The buffer wraps after count slots, e.g. oldest 8, newest 12, count 10 gives pointers (8, 2)
    // and (0, 3).
    if (newest == SEQ_NO_DEFAULT || oldest == SEQ_NO_DEFAULT) {
        // Default sequence numbers, nothing to read
    } else if (newest < count) {
        // Only first pointer
        elements.add(
            SamReadRequestPointer(
                offset = oldest,
                count = expectedElements
            )
        )
    } else {
        //  With all the necessary pointers in order to get all the logs from the device.
        var startingIndex = oldest % count
        // Log algorithm for the starting point
        val length = minOf(expectedElements, count - startingIndex)
        elements.add(
            SamReadRequestPointer(
                offset = startingIndex,
                count = length
            )
        )

        // Log algorithm for the end point
        if (length < expectedElements) {
            elements.add(
                SamReadRequestPointer(
                    offset = 0,
                    count = expectedElements - length
                )
            )
        }
    }
    return elements
}
