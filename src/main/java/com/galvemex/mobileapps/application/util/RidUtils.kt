/*
 * Holds two fixed RID strings, collected in the public list BAD_RIDS.
 */
package com.galvemex.mobileapps.application.util

val BAD_RIDS = listOf(
    "00000000-0000-0000-0000-000000000000",
    "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF",
)
