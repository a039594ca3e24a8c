/*
 * Declares the hook that injects dependencies into an EmulationDatasetSelectionActivity.
 */
package com.galvemex.mobileapps.userinterface.demo;

public interface EmulationDatasetSelectionActivity_GeneratedInjector {
  void injectEmulationDatasetSelectionActivity(
      EmulationDatasetSelectionActivity emulationDatasetSelectionActivity);
}
