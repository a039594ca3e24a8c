/*
 * Declares one method through which a component injects a NoConnectionFragment.
 */
package com.galvemex.mobileapps.userinterface.settings;

public interface NoConnectionFragment_GeneratedInjector {
  void injectNoConnectionFragment(NoConnectionFragment noConnectionFragment);
}
