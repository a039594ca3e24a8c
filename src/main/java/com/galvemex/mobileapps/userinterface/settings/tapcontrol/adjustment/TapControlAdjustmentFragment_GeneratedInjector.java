/*
 * Declares the single hook a component implements to inject fields into a
 * TapControlAdjustmentFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment;

public interface TapControlAdjustmentFragment_GeneratedInjector {
  void injectTapControlAdjustmentFragment(TapControlAdjustmentFragment tapControlAdjustmentFragment);
}
