/*
 * Declares the hook a component implements to inject a SupportFragment's fields.
 */
package com.galvemex.mobileapps.userinterface.support;

public interface SupportFragment_GeneratedInjector {
  void injectSupportFragment(SupportFragment supportFragment);
}
