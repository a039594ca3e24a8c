/*
 * Declares the single hook through which an OptionalAppProgramListFragment receives its injected
 * dependencies.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms;

public interface OptionalAppProgramListFragment_GeneratedInjector {
  void injectOptionalAppProgramListFragment(OptionalAppProgramListFragment optionalAppProgramListFragment);
}
