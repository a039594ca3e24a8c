/*
 * Supplies the Boolean true for the view-model key set through one shared factory instance.
 */
package com.galvemex.hdfinder.hdfinder;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, so the single instance is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindMyHearingAidsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
