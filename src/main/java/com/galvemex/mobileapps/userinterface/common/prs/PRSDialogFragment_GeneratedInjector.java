/*
 * Declares the hook through which a Dagger component injects a PRSDialogFragment.
 */
package com.galvemex.mobileapps.userinterface.common.prs;

public interface PRSDialogFragment_GeneratedInjector {
  void injectPRSDialogFragment(PRSDialogFragment fragment);
}
