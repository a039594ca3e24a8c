package com.galvemex.hdfinder.hdfinder;

/** A class to provide the string key for {@link dagger.multibindings.LazyClassKey} bindings. */
public final class FindMyHearingAidsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FindMyHearingAidsViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name; map lookups use this key.
   */
  public static String lazyClassKeyName = "com.galvemex.hdfinder.hdfinder.FindMyHearingAidsViewModel";
}
