package com.galvemex.mobileapps.userinterface.common.controls.slider.listeners;

/**
 * Notified when the user long-presses the slider.
 */
public interface OnLongPressListener {
	public void onLongPress();
}
