package com.galvemex.mobileapps.application.services

/**
 * If service managers encounter exceptions, they should report them here.
 */
public interface ServiceManagerExceptionReporter {
    /**
     * Suspending, so a reporter may wait on other work.
     */
    public suspend fun reportServiceManagerException(serviceManagerException: ServiceManagerException)
}
