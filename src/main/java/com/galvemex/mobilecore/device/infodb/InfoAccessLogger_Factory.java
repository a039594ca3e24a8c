/*
 * Supplies InfoAccessLogger through Dagger's Factory interface, wrapping a Logger taken from the
 * injected provider on each get; newInstance builds one from an explicit Logger.
 */
package com.galvemex.mobilecore.device.infodb;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InfoAccessLogger_Factory implements Factory<InfoAccessLogger> {
    private final Provider<Logger> loggerProvider;

    private InfoAccessLogger_Factory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    /**
     * Takes no arguments, unlike the per-device logger factories, because no serial number is
     * involved.
     */
    @Override
    public InfoAccessLogger get() {
        return newInstance(loggerProvider.get());
    }

    public static InfoAccessLogger_Factory create(Provider<Logger> loggerProvider) {
        return new InfoAccessLogger_Factory(loggerProvider);
    }

    public static InfoAccessLogger newInstance(Logger logger) {
        return new InfoAccessLogger(logger);
    }
}
