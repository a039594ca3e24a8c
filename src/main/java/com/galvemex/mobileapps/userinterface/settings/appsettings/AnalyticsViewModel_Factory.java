/*
 * Creates AnalyticsViewModel instances for Dagger, each built from a UserConsent taken from its
 * Provider at the time of the get call. create and the constructor only capture the Provider.
 * newInstance calls the view model constructor directly and can be used without any Provider.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings;

import com.galvemex.mobileapps.applicationstaterepository.UserConsent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
  private final Provider<UserConsent> userConsentProvider;

  public AnalyticsViewModel_Factory(Provider<UserConsent> userConsentProvider) {
    this.userConsentProvider = userConsentProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    return newInstance(userConsentProvider.get());
  }

  public static AnalyticsViewModel_Factory create(Provider<UserConsent> userConsentProvider) {
    return new AnalyticsViewModel_Factory(userConsentProvider);
  }

  public static AnalyticsViewModel newInstance(UserConsent userConsent) {
    return new AnalyticsViewModel(userConsent);
  }
}
