package com.galvemex.mobileapps.patientinsights.requiredinterface

/**
 * Reasons a session info request can fail, reported through AsyncDSSessionInfoResult.error.
 */
enum class AsyncDSSessionInfoErrorCode {
    /**
     * No fitting ID is available.
     */
    NO_FITTING_ID
}
