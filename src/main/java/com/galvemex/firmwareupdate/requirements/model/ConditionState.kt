/*
 * Whether a requirement condition was met: PASSED or FAILED.
 */
package com.galvemex.firmwareupdate.requirements.model

enum class ConditionState {
    PASSED,
    FAILED,
}
