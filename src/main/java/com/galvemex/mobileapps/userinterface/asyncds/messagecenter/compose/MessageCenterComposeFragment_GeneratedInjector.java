/*
 * Declares the one entry point through which a MessageCenterComposeFragment gets its fields
 * injected.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

public interface MessageCenterComposeFragment_GeneratedInjector {
  void injectMessageCenterComposeFragment(
      MessageCenterComposeFragment messageCenterComposeFragment);
}
