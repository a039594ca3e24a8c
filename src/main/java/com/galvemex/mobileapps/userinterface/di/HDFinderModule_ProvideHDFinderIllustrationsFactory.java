/*
 * Supplies HDFinderIllustrations from HDFinderModule.provideHDFinderIllustrations. The held module
 * is the only state. get() and the static method share one path that rejects a null result.
 */
package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.hdfinder.assets.HDFinderIllustrations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HDFinderModule_ProvideHDFinderIllustrationsFactory implements Factory<HDFinderIllustrations> {
  /**
   * Queried anew on each get(), because this factory does not keep the illustrations.
   */
  private final HDFinderModule module;

  public HDFinderModule_ProvideHDFinderIllustrationsFactory(HDFinderModule module) {
    this.module = module;
  }

  @Override
  public HDFinderIllustrations get() {
    return provideHDFinderIllustrations(module);
  }

  public static HDFinderModule_ProvideHDFinderIllustrationsFactory create(HDFinderModule module) {
    return new HDFinderModule_ProvideHDFinderIllustrationsFactory(module);
  }

  public static HDFinderIllustrations provideHDFinderIllustrations(HDFinderModule instance) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHDFinderIllustrations());
  }
}
