/*
 * Declares one method that takes a HealthGoalSettingsFragment so its dependencies can be injected
 * into it.
 */
package com.galvemex.mobileapps.userinterface.usage.settings;

public interface HealthGoalSettingsFragment_GeneratedInjector {
  void injectHealthGoalSettingsFragment(HealthGoalSettingsFragment fragment);
}
