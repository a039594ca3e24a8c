/*
 * Single-method interface that takes a MessageCenterFragment to inject into.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter;

public interface MessageCenterFragment_GeneratedInjector {
  void injectMessageCenterFragment(MessageCenterFragment messageCenterFragment);
}
