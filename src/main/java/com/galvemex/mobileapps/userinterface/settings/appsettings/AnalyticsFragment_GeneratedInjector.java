/*
 * Declares one method through which a component injects an AnalyticsFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings;

public interface AnalyticsFragment_GeneratedInjector {
  void injectAnalyticsFragment(AnalyticsFragment analyticsFragment);
}
