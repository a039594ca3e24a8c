/*
 * Declares the Dagger assisted factories for the API-access manager and its logger, and the logger
 * itself. A logger is built for one serial number and then passed to
 * ApiAccessManagerFactory.create, so the logger has to exist before its manager.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.v
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface ApiAccessManagerFactory {
    fun create(logger: ApiAccessManagerLogger): ApiAccessManager
}

@AssistedFactory
internal interface ApiAccessManagerLoggerFactory {
    fun create(serialNumber: SerialNumber): ApiAccessManagerLogger
}

internal class ApiAccessManagerLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {
    /**
     * Computed once at construction, so every line from this logger carries the same device
     * prefix.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]ApiAccess:"

    fun logApisInUse(apisInUse: StateFlow<Set<KClass<out ApiAccess>>>) {
        // Logs only the flow's current value, a snapshot; an empty set prints as "[]".
        logger.v { "$TAG APIs in use [${apisInUse.value.joinToString(", ") { it.getName() }}]" }
    }
}
