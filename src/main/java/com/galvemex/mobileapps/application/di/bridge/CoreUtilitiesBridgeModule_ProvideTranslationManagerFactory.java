/*
 * Dagger factory with no dependencies that returns the TranslationManager from
 * CoreUtilitiesBridgeModule.INSTANCE, throwing a NullPointerException if the module returns null.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreUtilitiesBridgeModule_ProvideTranslationManagerFactory implements Factory<TranslationManager> {
  @Override
  public TranslationManager get() {
    // Forwards to the static provider, so each get() calls the module afresh.
    return provideTranslationManager();
  }

  public static CoreUtilitiesBridgeModule_ProvideTranslationManagerFactory create() {
    // All callers share the one factory in InstanceHolder, which the JVM creates the first time
    // create() runs.
    return InstanceHolder.INSTANCE;
  }

  public static TranslationManager provideTranslationManager() {
    return Preconditions.checkNotNullFromProvides(CoreUtilitiesBridgeModule.INSTANCE.provideTranslationManager());
  }

  private static final class InstanceHolder {
    static final CoreUtilitiesBridgeModule_ProvideTranslationManagerFactory INSTANCE = new CoreUtilitiesBridgeModule_ProvideTranslationManagerFactory();
  }
}
