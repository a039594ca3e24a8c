/*
 * Names the type of a hearing system, either BIMODAL or UNKNOWN.
 */
package com.galvemex.remotesupport.common.dto

enum class HearingSystemType {
    BIMODAL,
    UNKNOWN,
}
