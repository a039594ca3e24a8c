/*
 * Builds PlayStoreRatingViewModel instances for Dagger: get pulls an AppRatingManager from the
 * stored provider and hands it to newInstance, which calls the constructor. create wraps a
 * provider in a new factory, and newInstance can be called directly when a manager is already at
 * hand.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings;

import com.galvemex.mobileapps.userinterface.common.AppRatingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayStoreRatingViewModel_Factory implements Factory<PlayStoreRatingViewModel> {
  private final Provider<AppRatingManager> appRatingManagerProvider;

  public PlayStoreRatingViewModel_Factory(Provider<AppRatingManager> appRatingManagerProvider) {
    this.appRatingManagerProvider = appRatingManagerProvider;
  }

  @Override
  public PlayStoreRatingViewModel get() {
    return newInstance(appRatingManagerProvider.get());
  }

  public static PlayStoreRatingViewModel_Factory create(
      Provider<AppRatingManager> appRatingManagerProvider) {
    return new PlayStoreRatingViewModel_Factory(appRatingManagerProvider);
  }

  public static PlayStoreRatingViewModel newInstance(AppRatingManager appRatingManager) {
    return new PlayStoreRatingViewModel(appRatingManager);
  }
}
