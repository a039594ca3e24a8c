package com.galvemex.mobileapps.userinterface.common.controls.drawingkit;

import android.graphics.Color;

/**
 * Colour helpers of the drawing code.
 */
public final class PaintCodeColor {
    private PaintCodeColor() {
    }

    /**
     * The colour with its alpha replaced by {@code alpha} (0-255, clamped).
     */
    public static int colorByChangingAlpha(int color, int alpha) {
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }
}
