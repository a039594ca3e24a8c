/*
 * Holds the outcome of a session info request: a nullable error code and a nullable session group
 * ID.
 */
package com.galvemex.mobileapps.patientinsights.requiredinterface

data class AsyncDSSessionInfoResult(
    val error: AsyncDSSessionInfoErrorCode?,
    val sessionGroupId: Long?)
