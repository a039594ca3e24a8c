/*
 * Declares an asynchronous session info request and lets observers register for its results.
 */
package com.galvemex.mobileapps.patientinsights.requiredinterface

interface AsyncDSSessionInfoService {
    fun getInfoAsync()

    fun registerObserver(observer: AsyncDSSessionInfoServiceObserver)

    fun unregisterObserver(observer: AsyncDSSessionInfoServiceObserver)
}
