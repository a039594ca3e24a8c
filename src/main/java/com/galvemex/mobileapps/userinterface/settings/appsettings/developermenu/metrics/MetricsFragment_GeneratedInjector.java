/*
 * Declares one method for injecting dependencies into a MetricsFragment instance.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics;

public interface MetricsFragment_GeneratedInjector {
  void injectMetricsFragment(MetricsFragment metricsFragment);
}
