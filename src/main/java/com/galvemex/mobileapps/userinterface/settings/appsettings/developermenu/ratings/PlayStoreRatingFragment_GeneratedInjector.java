/*
 * Declares one entry point that receives a PlayStoreRatingFragment for member injection.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings;

public interface PlayStoreRatingFragment_GeneratedInjector {
  void injectPlayStoreRatingFragment(PlayStoreRatingFragment playStoreRatingFragment);
}
