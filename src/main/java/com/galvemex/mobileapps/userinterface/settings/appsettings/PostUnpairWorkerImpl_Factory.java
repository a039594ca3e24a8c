/*
 * Builds PostUnpairWorkerImpl objects for Dagger from a single InsightFeaturesLocalStore provider.
 * Each get() asks the provider for a store and passes it to newInstance, which calls the
 * constructor, so every call returns a new worker.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings;

import com.galvemex.mobileapps.userinterface.settings.insights.InsightFeaturesLocalStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostUnpairWorkerImpl_Factory implements Factory<PostUnpairWorkerImpl> {
  /**
   * This provider is queried on every get(), so whether workers share one store depends on the
   * provider.
   */
  private final Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider;

  public PostUnpairWorkerImpl_Factory(Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider) {
    this.insightFeaturesLocalStoreProvider = insightFeaturesLocalStoreProvider;
  }

  @Override
  public PostUnpairWorkerImpl get() {
    return newInstance(insightFeaturesLocalStoreProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's Provider type before storing it.
   */
  public static PostUnpairWorkerImpl_Factory create(
      javax.inject.Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider) {
    return new PostUnpairWorkerImpl_Factory(Providers.asDaggerProvider(insightFeaturesLocalStoreProvider));
  }

  public static PostUnpairWorkerImpl_Factory create(
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider) {
    return new PostUnpairWorkerImpl_Factory(insightFeaturesLocalStoreProvider);
  }

  public static PostUnpairWorkerImpl newInstance(
      InsightFeaturesLocalStore insightFeaturesLocalStore) {
    return new PostUnpairWorkerImpl(insightFeaturesLocalStore);
  }
}
