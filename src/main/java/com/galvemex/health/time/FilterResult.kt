package com.galvemex.health.time

import com.galvemex.health.utils.BuildConfigHelper

/**
 * Result wrapper of any kind of logs filtering
 *
 * @param filtered filtered probes
 * @param remaining remaining probes
 *
 */
data class FilterResult<T>(val filtered: T, val remaining: T) {
    /**
     * Candidate data is printed only in debug builds, so logging a result elsewhere shows no
     * content.
     */
    override fun toString() = if (BuildConfigHelper.DEBUG) "FilterResult(filtered=$filtered, remaining=$remaining)"
    else "FilterResult(REDACTED)"
}
