/*
 * The implementing object is its own properties view and its own actions view, so both
 * StartedService accessors return this.
 */
package com.galvemex.mobileapps.application.health

import com.galvemex.mobileapps.application.services.StartedService

interface StartedHealthService : HealthProperties, HealthActions, StartedService<HealthProperties, HealthActions> {
    override val properties: HealthProperties
        get() = this
    override val actions: HealthActions
        get() = this
}
