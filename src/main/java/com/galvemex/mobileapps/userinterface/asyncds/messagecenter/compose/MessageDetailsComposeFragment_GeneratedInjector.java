/*
 * Declares the one entry point through which a MessageDetailsComposeFragment gets its fields
 * injected.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

public interface MessageDetailsComposeFragment_GeneratedInjector {
  void injectMessageDetailsComposeFragment(
      MessageDetailsComposeFragment messageDetailsComposeFragment);
}
