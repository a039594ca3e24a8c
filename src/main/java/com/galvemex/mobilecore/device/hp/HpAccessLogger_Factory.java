/*
 * Produces HpAccessLogger objects for one device serial number, taking the Logger from the
 * injected provider each time get runs; newInstance accepts both values directly.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class HpAccessLogger_Factory {
    private final Provider<Logger> loggerProvider;

    private HpAccessLogger_Factory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    /**
     * Calls the provider on every invocation rather than caching the Logger once.
     */
    public HpAccessLogger get(SerialNumber serialNumber) {
        return newInstance(serialNumber, loggerProvider.get());
    }

    public static HpAccessLogger_Factory create(Provider<Logger> loggerProvider) {
        return new HpAccessLogger_Factory(loggerProvider);
    }

    public static HpAccessLogger newInstance(SerialNumber serialNumber, Logger logger) {
        return new HpAccessLogger(serialNumber, logger);
    }
}
