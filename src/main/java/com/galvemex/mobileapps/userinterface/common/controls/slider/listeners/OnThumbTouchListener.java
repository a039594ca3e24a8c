package com.galvemex.mobileapps.userinterface.common.controls.slider.listeners;

/**
 * Notified with true or false as the thumb gains or loses touch.
 */
public interface OnThumbTouchListener {
	/**
	 * callback for <pre>SliderControlBase</pre> to enable its clients to be aware when the thumb comes in and out of touch.
	 * @param isTouched
	 * 		if the thumb is touched.
	 */
	public void onThumbTouch(Boolean isTouched);
}
