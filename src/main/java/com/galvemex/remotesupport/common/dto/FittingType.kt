/*
 * Names the type of a fitting as one of four constants, UNKNOWN among them.
 */
package com.galvemex.remotesupport.common.dto

enum class FittingType {
    UNKNOWN,
    DEFAULT,
    CUSTOMER,
    LOCKED,
}
