/*
 * Creates FragmentationLogger objects for a given device serial number, pairing the number passed
 * to get with a Logger drawn from the injected provider on each call; newInstance does the same
 * with an explicit Logger.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class FragmentationLogger_Factory {
    private final Provider<Logger> loggerProvider;

    private FragmentationLogger_Factory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    /**
     * The serial number is per-call while the Logger comes from the provider, so each call may
     * produce a logger bound to a different device.
     */
    public FragmentationLogger get(SerialNumber serialNumber) {
        return newInstance(serialNumber, loggerProvider.get());
    }

    public static FragmentationLogger_Factory create(Provider<Logger> loggerProvider) {
        return new FragmentationLogger_Factory(loggerProvider);
    }

    public static FragmentationLogger newInstance(SerialNumber serialNumber, Logger logger) {
        return new FragmentationLogger(serialNumber, logger);
    }
}
