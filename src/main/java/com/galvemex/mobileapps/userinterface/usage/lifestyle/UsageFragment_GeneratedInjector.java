/*
 * Declares one method that fills a UsageFragment's injected dependencies.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle;

public interface UsageFragment_GeneratedInjector {
  void injectUsageFragment(UsageFragment usageFragment);
}
