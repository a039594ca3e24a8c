/*
 * Lets one object serve as a StartedService by returning itself for both properties and actions.
 */
package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.services.StartedService

interface StartedMonitoringService :
    MonitoringProperties,
    MonitoringActions,
    StartedService<MonitoringProperties, MonitoringActions> {

    override val properties: MonitoringProperties
        get() = this
    override val actions: MonitoringActions
        get() = this
}
