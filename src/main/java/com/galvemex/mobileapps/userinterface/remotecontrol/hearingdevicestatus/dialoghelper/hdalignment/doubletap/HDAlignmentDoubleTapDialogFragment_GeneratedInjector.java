/*
 * Declares one entry point that takes an HDAlignmentDoubleTapDialogFragment so an implementing
 * component can fill its injected members.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.hdalignment.doubletap;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface HDAlignmentDoubleTapDialogFragment_GeneratedInjector {
  void injectHDAlignmentDoubleTapDialogFragment(
      HDAlignmentDoubleTapDialogFragment hDAlignmentDoubleTapDialogFragment);
}
