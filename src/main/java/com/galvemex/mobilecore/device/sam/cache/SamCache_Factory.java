/*
 * Creates SamCache objects from three per-call values (serial number, snapshot, coroutine scope)
 * and six injected collaborators. The collaborators are a state factory, three object-cache
 * factories for singular, array and notifier objects, a repository and a logger factory. get pulls
 * each collaborator from its provider at call time. SamCacheFactory_Impl wraps this class to
 * expose it through the SamCacheFactory interface.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SamCache_Factory {
  /**
   * The six providers are stored without being invoked, so no collaborator is built until get
   * runs.
   */
  private final Provider<SamCacheStateFactory> samCacheStateFactoryProvider;

  private final Provider<SingularObjectCacheFactory> singularObjectCacheFactoryProvider;

  private final Provider<ArrayObjectCacheFactory> arrayObjectCacheFactoryProvider;

  private final Provider<NotifierObjectCacheFactory> notifierObjectCacheFactoryProvider;

  private final Provider<SamCacheRepository> samCacheRepositoryProvider;

  private final Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider;

  private SamCache_Factory(Provider<SamCacheStateFactory> samCacheStateFactoryProvider,
      Provider<SingularObjectCacheFactory> singularObjectCacheFactoryProvider,
      Provider<ArrayObjectCacheFactory> arrayObjectCacheFactoryProvider,
      Provider<NotifierObjectCacheFactory> notifierObjectCacheFactoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    this.samCacheStateFactoryProvider = samCacheStateFactoryProvider;
    this.singularObjectCacheFactoryProvider = singularObjectCacheFactoryProvider;
    this.arrayObjectCacheFactoryProvider = arrayObjectCacheFactoryProvider;
    this.notifierObjectCacheFactoryProvider = notifierObjectCacheFactoryProvider;
    this.samCacheRepositoryProvider = samCacheRepositoryProvider;
    this.samCacheLoggerFactoryProvider = samCacheLoggerFactoryProvider;
  }

  public SamCache get(SerialNumber serialNumber, SamCacheSnapshot samCacheSnapshot,
      CoroutineScope scope) {
    // Providers are invoked in field order on every call. Whether two caches share a collaborator
    // such as the repository depends on how that provider is bound, not on this class.
    return newInstance(serialNumber, samCacheSnapshot, scope, samCacheStateFactoryProvider.get(), singularObjectCacheFactoryProvider.get(), arrayObjectCacheFactoryProvider.get(), notifierObjectCacheFactoryProvider.get(), samCacheRepositoryProvider.get(), samCacheLoggerFactoryProvider.get());
  }

  /**
   * Returns a new factory on each call; unlike the no-argument factories in this package, there is
   * no shared holder instance.
   */
  public static SamCache_Factory create(
      Provider<SamCacheStateFactory> samCacheStateFactoryProvider,
      Provider<SingularObjectCacheFactory> singularObjectCacheFactoryProvider,
      Provider<ArrayObjectCacheFactory> arrayObjectCacheFactoryProvider,
      Provider<NotifierObjectCacheFactory> notifierObjectCacheFactoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    return new SamCache_Factory(samCacheStateFactoryProvider, singularObjectCacheFactoryProvider, arrayObjectCacheFactoryProvider, notifierObjectCacheFactoryProvider, samCacheRepositoryProvider, samCacheLoggerFactoryProvider);
  }

  /**
   * Constructor arguments follow the same order as get: the three runtime values first, then the
   * six collaborators in field order.
   */
  public static SamCache newInstance(SerialNumber serialNumber, SamCacheSnapshot samCacheSnapshot,
      CoroutineScope scope, SamCacheStateFactory samCacheStateFactory,
      SingularObjectCacheFactory singularObjectCacheFactory,
      ArrayObjectCacheFactory arrayObjectCacheFactory,
      NotifierObjectCacheFactory notifierObjectCacheFactory, SamCacheRepository samCacheRepository,
      SamCacheLoggerFactory samCacheLoggerFactory) {
    return new SamCache(serialNumber, samCacheSnapshot, scope, samCacheStateFactory, singularObjectCacheFactory, arrayObjectCacheFactory, notifierObjectCacheFactory, samCacheRepository, samCacheLoggerFactory);
  }
}
