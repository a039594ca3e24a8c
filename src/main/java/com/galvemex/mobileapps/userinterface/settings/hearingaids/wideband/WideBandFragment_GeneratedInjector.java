/*
 * Declares the component entry point that injects a WideBandFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband;

public interface WideBandFragment_GeneratedInjector {
  void injectWideBandFragment(WideBandFragment wideBandFragment);
}
