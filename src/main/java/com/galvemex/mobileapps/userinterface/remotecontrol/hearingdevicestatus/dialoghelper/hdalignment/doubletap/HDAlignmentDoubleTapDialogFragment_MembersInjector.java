/*
 * Fills the fragment's hdAlignmentDoubleTapViewModel field under Dagger's MembersInjector
 * contract. It holds one provider, set at construction. On each call, injectMembers asks that
 * provider for a view model and hands the result to the static setter, which other code can also
 * call directly with any instance.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.hdalignment.doubletap;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HDAlignmentDoubleTapDialogFragment_MembersInjector implements MembersInjector<HDAlignmentDoubleTapDialogFragment> {
  // Read once per injectMembers call, so whether two fragments share a view model depends only on
  // how this provider is scoped.
  private final Provider<HDAlignmentDoubleTapViewModel> hdAlignmentDoubleTapViewModelProvider;

  public HDAlignmentDoubleTapDialogFragment_MembersInjector(
      Provider<HDAlignmentDoubleTapViewModel> hdAlignmentDoubleTapViewModelProvider) {
    this.hdAlignmentDoubleTapViewModelProvider = hdAlignmentDoubleTapViewModelProvider;
  }

  public static MembersInjector<HDAlignmentDoubleTapDialogFragment> create(
      Provider<HDAlignmentDoubleTapViewModel> hdAlignmentDoubleTapViewModelProvider) {
    return new HDAlignmentDoubleTapDialogFragment_MembersInjector(hdAlignmentDoubleTapViewModelProvider);
  }

  public static MembersInjector<HDAlignmentDoubleTapDialogFragment> create(
      javax.inject.Provider<HDAlignmentDoubleTapViewModel> hdAlignmentDoubleTapViewModelProvider) {
    // Accepts a javax.inject provider by wrapping it with Providers.asDaggerProvider, so both
    // overloads reach the same constructor.
    return new HDAlignmentDoubleTapDialogFragment_MembersInjector(Providers.asDaggerProvider(hdAlignmentDoubleTapViewModelProvider));
  }

  @Override
  public void injectMembers(HDAlignmentDoubleTapDialogFragment instance) {
    injectHdAlignmentDoubleTapViewModel(instance, hdAlignmentDoubleTapViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.hdalignment.doubletap.HDAlignmentDoubleTapDialogFragment.hdAlignmentDoubleTapViewModel")
  public static void injectHdAlignmentDoubleTapViewModel(
      HDAlignmentDoubleTapDialogFragment instance,
      HDAlignmentDoubleTapViewModel hdAlignmentDoubleTapViewModel) {
    // Writes the field directly, so the field must be reachable from this package. The annotation
    // records which field this setter targets.
    instance.hdAlignmentDoubleTapViewModel = hdAlignmentDoubleTapViewModel;
  }
}
