/*
 * Runs a suspend block against MonitoringActions and returns its result.
 */
package com.galvemex.mobileapps.application.monitoring

public interface MonitoringManager : MonitoringProperties {
    public suspend fun <T> whileStarted(performActions: suspend MonitoringActions.() -> T): T
}
