package com.galvemex.mobileapps.userinterface.common.controls.drawingkit;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * A drop shadow: its colour, offset and blur radius, all in pixels.
 */
public final class PaintCodeShadow {
    public final int color;
    public final float dx;
    public final float dy;
    public final float radius;

    public PaintCodeShadow(int color, float dx, float dy, float radius) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    /**
     * Blurs what the paint draws by the shadow's radius; no blur for a radius of 0.
     */
    public void setBlurOfPaint(Paint paint) {
        paint.setMaskFilter(radius > 0f ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
    }
}
