/*
 * Maps the SDK embedded-contents error code one-to-one onto the module ErrorCode.
 */
package com.galvemex.mobileapps.platformabstraction.embeddedcontents.impl

import com.galvemex.mobileapps.platformabstraction.ErrorCode

/**
 * The when lists all three SDK values and has no else branch.
 */
internal fun com.galvemex.platformabstraction.embeddedcontents.ErrorCode.toErrorCode(): ErrorCode =
    when (this) {
        com.galvemex.platformabstraction.embeddedcontents.ErrorCode.NONE -> ErrorCode.NONE
        com.galvemex.platformabstraction.embeddedcontents.ErrorCode.FILE_NOT_FOUND -> ErrorCode.FILE_NOT_FOUND
        com.galvemex.platformabstraction.embeddedcontents.ErrorCode.FILE_READ_FAILED -> ErrorCode.FILE_READ_FAILED
    }
