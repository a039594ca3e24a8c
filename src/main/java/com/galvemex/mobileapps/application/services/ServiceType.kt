package com.galvemex.mobileapps.application.services

import javax.inject.Qualifier

/**
 * A [ServiceType] distinguishes the real and the demo implementation of a
 * service in the object graph.
 */
@Qualifier
internal annotation class ServiceType(val type: ServiceTypeValue)
