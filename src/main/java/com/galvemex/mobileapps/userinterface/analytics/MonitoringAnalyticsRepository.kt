package com.galvemex.mobileapps.userinterface.analytics

import com.galvemex.mobileapps.application.monitoring.MonitoringActions
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MonitoringAnalyticsRepository @Inject constructor(
    @ServiceType(ServiceTypeValue.Real) private val monitoringManager: MonitoringManager
) {

    /**
     * Generates monitoring data by triggering analytics logging while the monitoring manager is started.
     */
    suspend fun generateMonitoringData() {
        // Logging is triggered only inside whileStarted, so the actions are used while the Real
        // MonitoringManager binding is started.
        monitoringManager.whileStarted { val actions: MonitoringActions = this
            // ********* Analytics *********
            actions.triggerAnalyticsLogging()
        }
    }
}
