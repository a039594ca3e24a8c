package com.galvemex.mobileapps.userinterface.common.controls.slider.listeners;

/**
 * Notified as the slider's thumb reaches or leaves the lowest end of its range.
 */
public interface OnControlMinValueSelectedListener {
	public void onMinValueSelected();

	public void onMinValueUnselected();
}
