/*
 * Singleton notifier that passes the FittingProvider bound under the Demo service type to
 * BaseRemoteFittingNotifier, which supplies all of its behavior.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DemoRemoteFittingNotifier @Inject constructor(
    @ServiceType(type = ServiceTypeValue.Demo)
    demoFittingProvider: FittingProvider,
) : BaseRemoteFittingNotifier(demoFittingProvider)
