/*
 * Lets one started configuration service object serve as its own properties and actions.
 */
package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobileapps.application.services.StartedService

interface StartedConfigurationService :
    ConfigurationProperties,
    ConfigurationActions,
    StartedService<ConfigurationProperties, ConfigurationActions> {

    /**
     * Both getters return this, so they yield one instance.
     */
    override val properties: ConfigurationProperties get() = this
    override val actions: ConfigurationActions get() = this
}
