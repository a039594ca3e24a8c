/*
 * Callback through which observers receive an AsyncDSSessionInfoResult.
 */
package com.galvemex.mobileapps.patientinsights.requiredinterface

interface AsyncDSSessionInfoServiceObserver {
    fun onStateChanged(result: AsyncDSSessionInfoResult)
}
