/*
 * Checks that boot cycle ids form contiguous runs. An id may repeat back to back, but it must not
 * come back after a different id.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

internal fun validateBootCycleIdSequence(bootCycleIds: List<Long>): Boolean {
    val seenIds = mutableSetOf<Long>()
    var previousId: Long? = null

    for (bootCycleId in bootCycleIds) {
        // Consecutive repetitions of the same boot cycle id are ignored
        if (previousId != null && bootCycleId == previousId) {
            continue
        }

        // For example, [5, 5, 7] passes, while [5, 7, 5] fails at the second 5 because 5 is
        // already in seenIds.
        if (seenIds.contains(bootCycleId)) {
            return false
        } else {
            seenIds.add(bootCycleId)
            previousId = bootCycleId
        }
    }

    return true
}
