/*
 * Declares one method through which a component fills an EmulationDatasetSelectionFragment's
 * injected members.
 */
package com.galvemex.mobileapps.userinterface.demo;

public interface EmulationDatasetSelectionFragment_GeneratedInjector {
  void injectEmulationDatasetSelectionFragment(
      EmulationDatasetSelectionFragment emulationDatasetSelectionFragment);
}
