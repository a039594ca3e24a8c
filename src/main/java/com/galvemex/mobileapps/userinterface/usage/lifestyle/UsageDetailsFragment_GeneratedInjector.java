/*
 * Declares one method that fills a UsageDetailsFragment's injected dependencies.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle;

public interface UsageDetailsFragment_GeneratedInjector {
  void injectUsageDetailsFragment(UsageDetailsFragment usageDetailsFragment);
}
