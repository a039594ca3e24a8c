/*
 * Declares the hook that injects dependencies into a DemoModeExitDialogFragment.
 */
package com.galvemex.mobileapps.userinterface.demo;

public interface DemoModeExitDialogFragment_GeneratedInjector {
  void injectDemoModeExitDialogFragment(
      DemoModeExitDialogFragment demoModeExitDialogFragment);
}
