package com.galvemex.mobilesdk.requiredinterface.internal

import org.threeten.bp.LocalDateTime

/**
 * Tells whether a token fetched at [fetchDate] and valid for [validityDuration] seconds has run out.
 * A token without a fetch date counts as expired.
 */
public object AccessTokenExpirationValidator {
    public fun hasAccessTokenExpired(fetchDate: LocalDateTime?, validityDuration: Int): Boolean =
        fetchDate == null || !LocalDateTime.now().isBefore(fetchDate.plusSeconds(validityDuration.toLong()))
}
