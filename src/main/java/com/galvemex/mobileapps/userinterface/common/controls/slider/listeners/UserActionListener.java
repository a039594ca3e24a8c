package com.galvemex.mobileapps.userinterface.common.controls.slider.listeners;

/**
 * Notified of the user's touch actions on the slider (MotionEvent action codes).
 * @return whether the listener handled the action.
 */
public interface UserActionListener {
	public boolean onUserAction(int event);
}
