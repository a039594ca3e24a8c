/*
 * Declares a single hook for filling an InsightsSettingsFragment's injected members.
 */
package com.galvemex.mobileapps.userinterface.settings.insights;

public interface InsightsSettingsFragment_GeneratedInjector {
  void injectInsightsSettingsFragment(InsightsSettingsFragment insightsSettingsFragment);
}
