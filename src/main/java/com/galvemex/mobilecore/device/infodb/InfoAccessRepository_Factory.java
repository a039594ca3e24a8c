/*
 * Supplies InfoAccessRepository through Dagger's Factory interface by combining four injected
 * dependencies: an info access point, an XML parser factory, a dimension repository factory and a
 * logger. create captures the four providers. Each get resolves all of them and passes the results
 * to newInstance, which calls the repository constructor in that fixed order. No caller-supplied
 * values are involved, so get takes no arguments.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InfoAccessRepository_Factory implements Factory<InfoAccessRepository> {
    /**
     * Each of these four providers is resolved on every get call; whether dependencies are shared
     * between repositories depends on each provider.
     */
    private final Provider<InfoAccessPoint> infoAccessPointProvider;

    private final Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider;

    private final Provider<DimensionRepositoryFactory> dimensionRepositoryFactoryProvider;

    private final Provider<InfoAccessLogger> loggerProvider;

    private InfoAccessRepository_Factory(Provider<InfoAccessPoint> infoAccessPointProvider,
                                         Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider,
                                         Provider<DimensionRepositoryFactory> dimensionRepositoryFactoryProvider,
                                         Provider<InfoAccessLogger> loggerProvider) {
        this.infoAccessPointProvider = infoAccessPointProvider;
        this.infoAccessXmlParserFactoryProvider = infoAccessXmlParserFactoryProvider;
        this.dimensionRepositoryFactoryProvider = dimensionRepositoryFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Providers are resolved left to right (access point, parser factory, dimension repository
     * factory, then logger), and each get builds a new repository.
     */
    @Override
    public InfoAccessRepository get() {
        return newInstance(infoAccessPointProvider.get(), infoAccessXmlParserFactoryProvider.get(), dimensionRepositoryFactoryProvider.get(), loggerProvider.get());
    }

    public static InfoAccessRepository_Factory create(
            Provider<InfoAccessPoint> infoAccessPointProvider,
            Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider,
            Provider<DimensionRepositoryFactory> dimensionRepositoryFactoryProvider,
            Provider<InfoAccessLogger> loggerProvider) {
        return new InfoAccessRepository_Factory(infoAccessPointProvider, infoAccessXmlParserFactoryProvider, dimensionRepositoryFactoryProvider, loggerProvider);
    }

    /**
     * Lets callers construct the repository with ready-made dependencies, skipping all four
     * providers.
     */
    public static InfoAccessRepository newInstance(InfoAccessPoint infoAccessPoint,
                                                   InfoAccessXmlParserFactory infoAccessXmlParserFactory,
                                                   DimensionRepositoryFactory dimensionRepositoryFactory, InfoAccessLogger logger) {
        return new InfoAccessRepository(infoAccessPoint, infoAccessXmlParserFactory, dimensionRepositoryFactory, logger);
    }
}
