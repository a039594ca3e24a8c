/*
 * Builds ProgramNameTranslationManager instances for Dagger from a Context: get resolves the
 * Context through the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.galvemex.mobileapps.userinterface.common.programhelper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramNameTranslationManager_Factory implements Factory<ProgramNameTranslationManager> {
  private final Provider<Context> contextProvider;

  public ProgramNameTranslationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgramNameTranslationManager get() {
    // A new manager object is built on every call, so any sharing has to come from scoping the
    // binding.
    return newInstance(contextProvider.get());
  }

  public static ProgramNameTranslationManager_Factory create(Provider<Context> contextProvider) {
    return new ProgramNameTranslationManager_Factory(contextProvider);
  }

  public static ProgramNameTranslationManager newInstance(Context context) {
    return new ProgramNameTranslationManager(context);
  }
}
