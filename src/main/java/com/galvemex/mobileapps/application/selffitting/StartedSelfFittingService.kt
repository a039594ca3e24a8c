/*
 * Merges self-fitting properties and actions into a single started-service type.
 */
package com.galvemex.mobileapps.application.selffitting

import com.galvemex.mobileapps.application.services.StartedService

interface StartedSelfFittingService : SelfFittingProperties, SelfFittingActions,
    StartedService<SelfFittingProperties, SelfFittingActions> {
    /**
     * Both getters return this, so an implementer serves as its own properties and actions views.
     */
    override val properties: SelfFittingProperties get() = this
    override val actions: SelfFittingActions get() = this
}
