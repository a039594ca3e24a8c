/*
 * Sets the prsViewModel field of an already built PRSDialogFragment. injectMembers resolves a
 * PRSViewModel from the stored provider and hands it to the static setter, which assigns the field
 * directly.
 */
package com.galvemex.mobileapps.userinterface.common.prs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PRSDialogFragment_MembersInjector implements MembersInjector<PRSDialogFragment> {
  private final Provider<PRSViewModel> prsViewModelProvider;

  public PRSDialogFragment_MembersInjector(Provider<PRSViewModel> prsViewModelProvider) {
    this.prsViewModelProvider = prsViewModelProvider;
  }

  public static MembersInjector<PRSDialogFragment> create(
      Provider<PRSViewModel> prsViewModelProvider) {
    return new PRSDialogFragment_MembersInjector(prsViewModelProvider);
  }

  @Override
  public void injectMembers(PRSDialogFragment instance) {
    injectPrsViewModel(instance, prsViewModelProvider.get());
  }

  /**
   * The annotation names the assigned field, which must be visible from this package for the
   * direct write below.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.common.prs.PRSDialogFragment.prsViewModel")
  public static void injectPrsViewModel(PRSDialogFragment instance,
      PRSViewModel prsViewModel) {
    instance.prsViewModel = prsViewModel;
  }
}
