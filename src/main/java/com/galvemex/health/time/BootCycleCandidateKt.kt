@file:JvmName("BootCycleCandidateKt")

package com.galvemex.health.time

/**
 * Filters out [BootCycleCandidate] candidates based on a list of [id] provided.
 *
 * @param id list of IDs used to filter the [BootCycleCandidate] list.
 */
fun List<BootCycleCandidate>.filterBy(vararg id: Long?): FilterResult<List<BootCycleCandidate>> {
    val filtered = mutableListOf<BootCycleCandidate>()
    val remaining = mutableListOf<BootCycleCandidate>()

    // Candidates whose id is listed go to remaining and all others to filtered. A null in id never
    // matches, because candidate ids are non-null.
    this.forEach { bootCycleCandidate: BootCycleCandidate ->
        if (id.contains(bootCycleCandidate.id)) remaining += bootCycleCandidate
        else filtered += bootCycleCandidate
    }

    return FilterResult(filtered, remaining)
}

/**
 * Get subset of [BootCycleCandidate] candidates recorded before a specific Boot Cycle ID
 * provided.
 *
 * @param id boot cycle ID after which candidates will be exposed.
 */
fun List<BootCycleCandidate>.filterBefore(id: Long?): FilterResult<List<BootCycleCandidate>> {
    // Is -1 when no candidate has this id.
    val indexOfNewestCandidate = this.indexOfFirst { it.id == id }
    // If id is null, not found or belongs to the first element, everything is filtered and nothing
    // remains.
    return if (id == null || indexOfNewestCandidate <= 0) {
        FilterResult(this, emptyList())
    } else {
        // Splits at the match, e.g. ids [1,2,3,4] with id 3 give filtered [3,4] and remaining
        // [1,2]. Both are subList views of this list.
        return FilterResult(
            this.subList(indexOfNewestCandidate, this.size),
            this.subList(0, indexOfNewestCandidate)
        )
    }
}

/**
 * Separate [BootCycleCandidate] list based on the presence of the first [BootCycleCandidate.Exact]
 *
 * @return list of all records equal to or after the first encountered Exact candidate
 */
fun List<BootCycleCandidate>.filterPriorToFirstExactBootCycleCandidate(): FilterResult<List<BootCycleCandidate>> {
    val firstExactIndex = this.indexOfFirst { it is BootCycleCandidate.Exact }
    // With no Exact candidate, nothing is filtered and the whole list remains.
    return if (firstExactIndex == -1) FilterResult(
        emptyList(),
        this
    )
    else FilterResult(
        this.subList(firstExactIndex, this.lastIndex + 1),
        this.subList(0, firstExactIndex)
    )
}

/**
 * Provides [IntRange] of approximate candidates.
 *
 * Each range ends at a [BootCycleCandidate.Exact] candidate and starts at the previous exact
 * candidate, or at the beginning of the list for the first one.
 */
fun List<BootCycleCandidate>.getRangesWithApproximateCandidates(): List<IntRange> {
    // Indices of Exact candidates, in ascending order.
    val exactCandidatesIndex = this.mapIndexedNotNull { index: Int, bootCycleCandidate: BootCycleCandidate ->
        if (bootCycleCandidate is BootCycleCandidate.Exact) index else null
    }

    // Starting at 0 lets the first range cover leading Approximate candidates.
    var lastExactIndex = 0
    // Ranges are inclusive and always end on an Exact candidate. Kinds [A,A,E,E,A,E] give exact
    // indices [2,3,5] and ranges [0..2, 3..5]. Adjacent Exacts yield no range, and Approximates
    // after the last Exact are never covered.
    return exactCandidatesIndex.mapIndexedNotNull { index: Int, nextExactIndex: Int ->
        // catch ranges having exact candidate both side at the beginning or the end
        val range = if (index == 0 && nextExactIndex != lastExactIndex ||
            // catch range on both side of a group of exact candidates
            nextExactIndex - lastExactIndex > 1
        ) IntRange(lastExactIndex, nextExactIndex)
        else null
        lastExactIndex = nextExactIndex
        range
    }
}
