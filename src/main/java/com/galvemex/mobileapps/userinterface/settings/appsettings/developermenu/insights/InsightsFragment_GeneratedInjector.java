/*
 * Declares one method for injecting dependencies into an InsightsFragment instance.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights;

public interface InsightsFragment_GeneratedInjector {
  void injectInsightsFragment(InsightsFragment insightsFragment);
}
