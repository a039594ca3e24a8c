package com.galvemex.mobileapps.userinterface.common.controls.slider.listeners;

/**
 * Implementers rescale their discrete ranges when the slider's range changes.
 */
public interface OnDiscreteRangeChangedListener {
	/**
	 * callback for <pre>SliderControlBase</pre> to allow its clients the opportunity to appropriately scale their discrete ranges, e.g. when the control is reorientated.
	 */
	public void onDiscreteRangeChanged();
}
