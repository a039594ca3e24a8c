package com.galvemex.mobileapps.userinterface.common.controls.slider.listeners;

/**
 * Notified with the slider's new value whenever it changes.
 */
public interface OnControlValueChangedListener {
	public void onValueChanged(float newValue);
}
