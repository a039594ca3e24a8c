/*
 * An interface with one method, injectApplication, which takes an Application and returns nothing.
 */
package com.galvemex.mobileapps.userinterface;

public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
