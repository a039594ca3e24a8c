/*
 * Declares the hook a component uses to inject an InsightsErrorFragment.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

public interface InsightsErrorFragment_GeneratedInjector {
  void injectInsightsErrorFragment(InsightsErrorFragment unsafeCast);
}
