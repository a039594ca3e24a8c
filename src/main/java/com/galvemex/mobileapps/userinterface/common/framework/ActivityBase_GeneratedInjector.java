/*
 * Declares a single method that injects dependencies into an ActivityBase.
 */
package com.galvemex.mobileapps.userinterface.common.framework;

public interface ActivityBase_GeneratedInjector {
  void injectActivityBase(ActivityBase activityBase);
}
