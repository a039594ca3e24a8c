/*
 * Declares a method that injects the members of a given MessageAvailableDialogFragment.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage;

public interface MessageAvailableDialogFragment_GeneratedInjector  {
  public void injectMessageAvailableDialogFragment(
      MessageAvailableDialogFragment messageAvailableDialogFragment);
}
