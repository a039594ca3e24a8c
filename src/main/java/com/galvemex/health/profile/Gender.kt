/*
 * Gender of a health profile; the BMR formula gives UNDEFINED its own term.
 */
package com.galvemex.health.profile

enum class Gender {
    MALE, FEMALE, UNDEFINED
}
