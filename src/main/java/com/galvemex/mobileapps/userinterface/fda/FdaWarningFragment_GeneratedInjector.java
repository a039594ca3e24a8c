/*
 * Declares the injection entry point for FdaWarningFragment.
 */
package com.galvemex.mobileapps.userinterface.fda;

public interface FdaWarningFragment_GeneratedInjector {
  void injectFdaWarningFragment(FdaWarningFragment fdaWarningFragment);
}
