/*
 * Declares the injection entry point that fills an HDFinderFragment's dependencies.
 */
package com.galvemex.mobileapps.userinterface.hdfinder;

public interface HDFinderFragment_GeneratedInjector {
  void injectHDFinderFragment(HDFinderFragment hdFinderFragment);
}
