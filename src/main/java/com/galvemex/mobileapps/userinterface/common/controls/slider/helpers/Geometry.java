package com.galvemex.mobileapps.userinterface.common.controls.slider.helpers;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Frame arithmetic of the slider controls.
 */
public final class Geometry {
    private Geometry() {
    }

    public static RectF RectF(PointF origin, float width, float height) {
        return new RectF(origin.x, origin.y, origin.x + width, origin.y + height);
    }

    /**
     * Top of a span of {@code length} centred vertically in the frame.
     */
    public static float getTopY(RectF frame, float length) {
        return frame.top + (frame.height() - length) / 2f;
    }

    /**
     * Top left of a vertical rail of the given thickness and length, centred in the frame and
     * moved right by {@code offsetX}.
     */
    public static PointF getTopLeftPoint(RectF frame, float thickness, float length, float offsetX) {
        return new PointF(frame.centerX() - thickness / 2f + offsetX, getTopY(frame, length));
    }

    /**
     * Writes into {@code result} the frame that {@code rect} takes when resized into
     * {@code target} by the behaviour, centred in the target.
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }
        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }
        float scaleX = Math.abs(target.width() / rect.width());
        float scaleY = Math.abs(target.height() / rect.height());
        float scale = behavior == ResizingBehavior.AspectFit ? Math.min(scaleX, scaleY)
                : behavior == ResizingBehavior.AspectFill ? Math.max(scaleX, scaleY) : 1f;
        float width = Math.abs(rect.width() * scale);
        float height = Math.abs(rect.height() * scale);
        result.set(target.centerX() - width / 2f, target.centerY() - height / 2f,
                target.centerX() + width / 2f, target.centerY() + height / 2f);
    }
}
