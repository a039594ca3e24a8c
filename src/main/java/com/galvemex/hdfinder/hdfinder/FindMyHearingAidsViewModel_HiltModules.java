/*
 * Registers FindMyHearingAidsViewModel in Hilt's view-model map. BindsModule binds the class as a
 * ViewModel under its lazy class key, and KeyModule adds that same key to the key set with the
 * value true.
 */
package com.galvemex.hdfinder.hdfinder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindMyHearingAidsViewModel_HiltModules {
  // Private constructors keep the outer holder and its nested modules from being instantiated.
  private FindMyHearingAidsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FindMyHearingAidsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FindMyHearingAidsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FindMyHearingAidsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
