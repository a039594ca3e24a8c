/*
 * Fills the two injected fields of an OsmMapView, its SharedPreferences and its
 * HDFinderIllustrations, from providers held since construction. injectMembers reads each provider
 * once per call and writes the values through the two static helpers, shared preferences first and
 * illustrations second. The helpers assign the fields directly, so those fields must be visible
 * within this package.
 */
package com.galvemex.hdfinder.ui.map;

import android.content.SharedPreferences;

import com.galvemex.hdfinder.assets.HDFinderIllustrations;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OsmMapView_MembersInjector implements MembersInjector<OsmMapView> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HDFinderIllustrations> illustrationsProvider;

  public OsmMapView_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HDFinderIllustrations> illustrationsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.illustrationsProvider = illustrationsProvider;
  }

  public static MembersInjector<OsmMapView> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HDFinderIllustrations> illustrationsProvider) {
    return new OsmMapView_MembersInjector(sharedPreferencesProvider, illustrationsProvider);
  }

  @Override
  public void injectMembers(OsmMapView instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectIllustrations(instance, illustrationsProvider.get());
  }

  /**
   * Being static, this can be called without an injector instance. The annotation names the field
   * this method writes.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.hdfinder.ui.map.OsmMapView.sharedPreferences")
  public static void injectSharedPreferences(OsmMapView instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.hdfinder.ui.map.OsmMapView.illustrations")
  public static void injectIllustrations(OsmMapView instance,
      HDFinderIllustrations illustrations) {
    instance.illustrations = illustrations;
  }
}
