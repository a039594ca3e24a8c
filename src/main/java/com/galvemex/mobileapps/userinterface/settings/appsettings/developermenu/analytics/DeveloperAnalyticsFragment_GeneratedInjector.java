/*
 * Declares the single hook through which a DeveloperAnalyticsFragment receives its dependencies.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics;

public interface DeveloperAnalyticsFragment_GeneratedInjector {
  void injectDeveloperAnalyticsFragment(DeveloperAnalyticsFragment developerAnalyticsFragment);
}
