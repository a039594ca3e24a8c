/*
 * Single-method interface that takes a MessageDetailsFragment to inject into.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagedetails;

public interface MessageDetailsFragment_GeneratedInjector {
  void injectMessageDetailsFragment(MessageDetailsFragment messageDetailsFragment);
}
