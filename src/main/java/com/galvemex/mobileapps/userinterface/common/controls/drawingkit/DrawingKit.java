/*
 * Holds static colours and a dp-to-pixel conversion for the slider drawing code, and turns
 * drawables into bitmaps. The private constructor keeps the class from being instantiated.
 */
package com.galvemex.mobileapps.userinterface.common.controls.drawingkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The slider controls' palette and drawing helpers.
 */
public final class DrawingKit {
    public static final int white = Color.WHITE;
    public static final int disabledWhite = Color.argb(255, 242, 242, 242);
    public static final int controlGray = Color.argb(255, 204, 204, 204);
    /**
     * An alpha of 89 out of 255 is about 35% opacity, which matches the 35 in these names.
     */
    public static final int controlGray35 = Color.argb(89, 204, 204, 204);
    public static final int pHGraphite = Color.argb(255, 77, 77, 77);
    public static final int phonakGreen35 = Color.argb(89, 122, 184, 0);

    private DrawingKit() {
    }

    public static float convertDPtoPX(Context context, int dp) {
        // Density is pixels per dp, so 10 dp at a density of 2.0 gives 20.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The drawable as a bitmap of its intrinsic size; null for no drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap drawable already holds its bitmap, which is returned without redrawing.
        if (drawable == null || drawable instanceof BitmapDrawable) {
            return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colours report -1 for their intrinsic size, and createBitmap
        // rejects sizes of 0 or less, so each side is kept at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable fills it when drawn.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
