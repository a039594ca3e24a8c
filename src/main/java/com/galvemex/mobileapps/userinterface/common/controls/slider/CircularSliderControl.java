package com.galvemex.mobileapps.userinterface.common.controls.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SizeF;

import androidx.core.graphics.ColorUtils;

import com.galvemex.logan.userinterface.android.R;
import com.galvemex.mobileapps.application.DiscreteRange;
import com.galvemex.mobileapps.userinterface.common.controls.drawingkit.DrawingKit;
import com.galvemex.mobileapps.userinterface.common.controls.drawingkit.PaintCodeColor;
import com.galvemex.mobileapps.userinterface.common.controls.drawingkit.PaintCodeShadow;
import com.galvemex.mobileapps.userinterface.common.controls.slider.helpers.Geometry;
import com.galvemex.mobileapps.userinterface.common.controls.slider.helpers.ResizingBehavior;

import java.util.Stack;

/**
 * Representation of a circular slider control.
 */
public class CircularSliderControl extends SliderControlBase {

    // ------------------------------------------------------------------------------------------------------------
    // CONSTANTS
    // ------------------------------------------------------------------------------------------------------------

    private static final int ORIGINAL_HEIGHT = 250;
    private static final int ORIGINAL_OFFSET_X = 30;
    private static final int ORIGINAL_OFFSET_Y = 34;
    /**
     * With ORIGINAL_HEIGHT, this defines the 300 x 250 design frame that drawSlider scales into
     * the view with AspectFill.
     */
    private static final int ORIGINAL_WIDTH = 300;

    // ------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR & INITIALIZATION
    // ------------------------------------------------------------------------------------------------------------

    public CircularSliderControl(Context context) {
        super(context);
    }

    public CircularSliderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularSliderControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ------------------------------------------------------------------------------------------------------------
    // PROPERTIES
    // ------------------------------------------------------------------------------------------------------------

    /** The color of the ranger track that represents the range covered from minimum value up to maximum value. */
    private int availableRangeTrackColor;

    /** The color of the ranger track that represents the range covered from minimum value up to maximum value when the slider is disabled. */
    private int availableRangeTrackColorDisabled;

    /** The shadow color use to shade the thumb. */
    private int shadowColor;

    /** The radius of the track, i.e. the circle around which the slider moves. */
    private float trackRadius;

    /** The track radius requested by the attributes, before fitting it to the frame. */
    private float preferredTrackRadius;

    /**
     * The angle in degree formed between the start of the slider and the horizontal plan.
     * The initial position of the slider, i.e. when value is minimumValue, is drawn at this angle.
     * When defining angles, remember that orientation is inverted in Cartesian coordinates.
     * The system uses this slider angle coordinate system:
     * - 0 is the rightmost point;
     * - 90 is the highest point;
     * - 180 is the leftmost point;
     * - 270 is the lowest point;
     * - and so on...
     */
    private float startAngle;

    /** The angle where the ranger track stops. In degrees. */
    private float rangeEndAngle;

    /** The total value range. Used to define the total number of ticks as defined by step actions. */
    private float totalValueRange;

    /** The size of the arrow in the middle of the thumb. */
    private SizeF thumbArrowSize;

    /** The visual radius of the ticks drawn on the circular track. */
    private float tickRadius;

    /** The gap between the inner edge of the track and the ticks. */
    private float tickMargin;

    /** The offset along X to position the whole circular slider inside the frame. */
    private float trackOffsetX;

    /** The offset along Y to position the whole circular slider inside the frame. */
    private float trackOffsetY;

    // ------------------------------------------------------------------------------------------------------------
    // COMPUTED PROPERTIES
    // ------------------------------------------------------------------------------------------------------------

    /** The angle where the full track ends, mirroring startAngle across the vertical axis. In degrees. */
    private float getTrackEndAngle() {
        // if startAngle = 30, endAngle = 150, or any other value given this equation
        return 180 - this.startAngle;
    }

    /** The total number of steps (ticks) available on the slider track. */
    private float getTotalNumberOfSteps() {
        // Float division, so a zero stepValue gives infinity instead of throwing. Example: range
        // 10 and step 1 give 10 steps.
        return this.totalValueRange / this.stepValue;
    }

    /** The number of steps (ticks) available on the slider track, according to given value range. */
    private float getAvailableNumberOfSteps() {
        // The result may be fractional; the tick loop draws one tick per whole step plus the start
        // tick.
        return (this.maximumValue - this.minimumValue) / this.stepValue;
    }

    /** The angle between two steps on the slider. In degrees. */
    private float getStepAngle() {
        // Example with startAngle 205 and stepValue 1: the track end is -25, the span is 230
        // degrees, there are 10 steps, so each step is 23 degrees.
        return (this.startAngle - getTrackEndAngle()) / this.getTotalNumberOfSteps();
    }

    // ------------------------------------------------------------------------------------------------------------
    // VARIABLES
    // ------------------------------------------------------------------------------------------------------------

    /** The center point of the dial-shaped track this slider is displayed on. Set at runtime by drawSlider(). */
    private PointF trackCentre;

    /** The center point of the thumb this slider is displayed on. Set at runtime by drawSlider(). */
    private PointF thumbCentre;

    // ------------------------------------------------------------------------------------------------------------
    // INITIALIZATION & PROPERTY ACCESS
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Initializes the slider and sets its default discrete range.
     */
    @Override
    protected void initializeSlider(Context context, AttributeSet attrs) {
        super.initializeSlider(context, attrs);

        // This runs after the base initialization, so it replaces any range the base set.
        this.setDiscreteRange(new DiscreteRange(16, 15, 10, 18));
    }

    @Override
    protected void getControlAttributes(Context context, AttributeSet attrs) {
        // The base attributes load first; drawSlider later reads the track, thumb and color fields
        // they set.
        super.getControlAttributes(context, attrs);

        // Load and apply the attributes specific to the circular slider
        TypedArray controlAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircularSlider, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            this.availableRangeTrackColor =
                    controlAttributes.getColor(R.styleable.CircularSlider_availableRangeTrackColor, Color.DKGRAY);
            this.availableRangeTrackColorDisabled =
                    controlAttributes.getColor(R.styleable.CircularSlider_availableRangeTrackColorDisabled, Color.DKGRAY);
            this.shadowColor =
                    controlAttributes.getColor(R.styleable.CircularSlider_shadowColor, Color.BLACK);
            // getDimension returns the default unchanged, so 120 is in pixels, not dp. drawSlider
            // may shrink this radius to fit the frame.
            this.trackRadius =
                    controlAttributes.getDimension(R.styleable.CircularSlider_trackRadius, 120);
            // The default of 205 puts the track end at -25, so the track spans 230 degrees across
            // the top.
            this.startAngle =
                    controlAttributes.getInteger(R.styleable.CircularSlider_startAngle, 205);
        } finally {
            controlAttributes.recycle();
        }

        // This is fixed rather than read from attributes, and it sets the angle of every step.
        this.totalValueRange = 10;
        this.preferredTrackRadius = this.trackRadius;
        this.thumbArrowSize = new SizeF(DrawingKit.convertDPtoPX(context, 8), DrawingKit.convertDPtoPX(context, 12));
        this.tickRadius = DrawingKit.convertDPtoPX(context, 2);
        this.tickMargin = DrawingKit.convertDPtoPX(context, 6);

        this.trackOffsetX = DrawingKit.convertDPtoPX(context, ORIGINAL_OFFSET_X);
        this.trackOffsetY = DrawingKit.convertDPtoPX(context, ORIGINAL_OFFSET_Y);

        float shadowSize = DrawingKit.convertDPtoPX(context, 4);
        this.thumbShadow = new PaintCodeShadow(
                PaintCodeColor.colorByChangingAlpha(this.shadowColor, (int)(Color.alpha(this.shadowColor) * 0.3f)),
                0.0f,
                1.0f,
                8.0f
        );

        // Only this shadow's color is drawn; offset and blur always come from thumbShadow. An
        // alpha of 26 of 255 is about 10%.
        this.thumbShadowDisabled = new PaintCodeShadow(
                ColorUtils.setAlphaComponent(this.shadowColor, 26),
                0.0f,
                shadowSize,
                DrawingKit.convertDPtoPX(context, 8)
        );
    }

    // ------------------------------------------------------------------------------------------------------------
    // USER INTERACTION
    // ------------------------------------------------------------------------------------------------------------

    /**
     * The angle between the horizontal plane and the location along the circular slider.
     * Remember that vertical orientation is inverted in Cartesian coordinates.
     * @param x The x-position of touch, where 0 is screen left.
     * @param y The y-position of touch, where 0 is screen top.
     * @return angle in degrees along the horizontal plane, in the slider angle coordinate system.
     */
    @Override
    protected float getRelevantDimension(float x, float y) {
        // trackCentre is null until the first onDraw, so touches before that would fail here.
        float deltaX = x - this.trackCentre.x;
        double rad = Math.atan2(y - this.trackCentre.y, deltaX);
        // atan2 uses screen y, which grows downward. Points above the centre become 0..180, points
        // below-left become 180..270, and points below-right become 0..-90. The result stays in
        // (-90, 270], so a track from 205 down to -25 never wraps. Example: 45 degrees below-left
        // gives rad 3π/4 and 225 degrees.
        double angleDegrees =
                rad > Math.PI / 2 ?                 // if 3rd quadrant
                        (2 * Math.PI) - rad           // calculate angle starting from 1st quadrant in radians
                        : rad * -1                    // keep angle as radians but invert vertical axis
                ;
        return (float)Math.toDegrees(angleDegrees);
    }

    /**
     * Returns the effect of the Pan action expressed relative to the track.
     * @return the delta that, when added to the current position, will give the expected change of position.
     */
    @Override
    protected float getDeltaPosition(final RectF frame) {
        float expectedPosition = getPositionForCurrentValue();

        // This equals expected minus current, so adding it snaps the position onto the angle of
        // the current value. The frame is not used.
        return -(this.currentPosition - expectedPosition);
    }

    // ------------------------------------------------------------------------------------------------------------
    // MAIN METHODS
    // ------------------------------------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The frame is rebuilt on every draw, so size changes apply without extra hooks.
        this.setCurrentFrame(new RectF(0, 0, getWidth(), getHeight()));
        drawSlider(canvas, this.getCurrentFrame());
    }

    @Override
    protected boolean isInTargetZone(float x, float y) {
        // thumbCentre is set only by drawSlider and is null before the first draw.
        float distanceX = x - this.thumbCentre.x;
        float distanceY = y - this.thumbCentre.y; // vertical orientation dropped here
        // The hit zone is a square of half-side targetRadiusPx around the thumb, not a circle.
        return Math.abs(distanceX) <= this.targetRadiusPx && Math.abs(distanceY) <= this.targetRadiusPx;
    }

    @Override
    protected boolean isPositionOutOfBounds(final RectF frame) {
        // Angles fall as the value rises, so valid positions lie between rangeEndAngle (maximum)
        // and startAngle (minimum).
        return this.currentPosition > this.startAngle ||
                this.currentPosition < this.rangeEndAngle;
    }

    /**
     * Returns the angle associated to the current value.
     * @return the position along the track, in degrees.
     */
    @Override
    protected float getPositionForCurrentValue() {
        return getAngleForValue(this.currentValue);
    }

    @Override
    protected float getSlidingRange(final RectF frame) {
        // Positive while rangeEndAngle is below startAngle. Example: 205 - (-25) = 230 when the
        // maximum reaches the track end.
        return this.startAngle - this.rangeEndAngle;
    }

    @Override
    public boolean getIsCurrentPositionAtMinEndRange() {
        // This equals startAngle, since the value offset is zero.
        float minimumAngle = getAngleForValue(this.minimumValue);

        // True only when the value is at the minimum and the thumb sits at or past the start of
        // the track.
        return this.currentValue == this.minimumValue &&
                minimumAngle <= this.currentPosition;
    }

    @Override
    public void updateRange() {
        // This must run again after the maximum, minimum, step or start angle change, or the
        // bounds and the available-range arc stay stale.
        this.rangeEndAngle = getAngleForValue(this.maximumValue);
    }

    // ------------------------------------------------------------------------------------------------------------
    // DRAWING
    // ------------------------------------------------------------------------------------------------------------

    private void drawSlider(Canvas canvas, RectF frame) {
        // Each push and pop mirrors a canvas save and restore. The stack starts with the identity
        // and is read only by the shadow step.
        Stack<Matrix> matrixStack = new Stack<>();
        matrixStack.push(new Matrix());

        ResizingBehavior resizing = ResizingBehavior.AspectFill;
        // The paint and paths are static and shared by every instance; each section resets them
        // before use.
        Paint paint = CacheForCircularSlider.paint;

        canvas.save();
        RectF resizedFrame = CacheForCircularSlider.resizedFrame;
        // Scales the 300 x 250 design frame into the view, then moves the origin so all later
        // coordinates are relative to it.
        Geometry.resizingBehaviorApply(resizing, CacheForCircularSlider.originalFrame, frame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);

        float trackEndAngle = getTrackEndAngle();
        // The diameter is capped so the circle fits within the frame width minus both side
        // offsets. Example: width 300 with offset 30 allows at most 240.
        float trackDiameter = Math.min(resizedFrame.width() - this.trackOffsetX * 2, this.preferredTrackRadius * 2);
        // This overwrites the field with the fitted radius; getDimension's value stays in preferredTrackRadius.
        this.trackRadius = trackDiameter / 2;
        // Centred horizontally, with the top of the circle at trackOffsetY.
        this.trackCentre = new PointF(resizedFrame.width() / 2, this.trackOffsetY + this.trackRadius);

        // Adding 90 turns the local +y axis onto the thumb direction after rotation. Example:
        // position 90 gives a rotation of -180, so +y points up.
        float arrowRotation = this.currentPosition + 90;
        float arrowTipDistance = this.trackRadius - this.trackThicknessPx / 2.0f;
        // Puts the thumb's inner edge on the inner edge of the track.
        float thumbDistance = this.trackRadius - this.trackThicknessPx / 2.0f + this.thumbRadiusPx;
        float thumbLeft = this.trackCentre.x
                + thumbDistance * (float) Math.cos(this.currentPosition * (float) Math.PI / 180) - this.thumbRadiusPx;
        // Subtracted because screen y grows downward while slider angles grow upward.
        float thumbTop = this.trackCentre.y
                - thumbDistance * (float) Math.sin(this.currentPosition * (float) Math.PI / 180) - this.thumbRadiusPx;
        this.thumbCentre = new PointF(this.thumbRadiusPx + thumbLeft, this.thumbRadiusPx + thumbTop);
        float arrowLeft = -this.thumbArrowSize.getWidth() / 2;

        // Maximum track
        RectF maximumTrackRect = CacheForCircularSlider.maximumTrackRect;
        maximumTrackRect.set(this.trackOffsetX, this.trackOffsetY,
                this.trackOffsetX + trackDiameter, this.trackOffsetY + trackDiameter);
        Path maximumTrackPath = CacheForCircularSlider.maximumTrackPath;
        maximumTrackPath.reset();
        // Arc angles run clockwise on screen, so the slider angle is negated. A positive sweep
        // then moves toward lower slider angles. Example: 205 becomes -205, and a sweep of 230
        // ends at 25 on screen, which is -25 on the slider.
        maximumTrackPath.addArc(maximumTrackRect, -this.startAngle, getSweepAngle(this.startAngle, trackEndAngle));

        int maximumColor = isEnabled() ? this.maximumTrackColor : this.maximumTrackColorDisabled;
        // Reset because the shared paint still holds the previous section's settings.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(this.trackThicknessPx);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeMiter(10);
        canvas.save();
        matrixStack.push(new Matrix(matrixStack.peek()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(maximumColor);
        canvas.drawPath(maximumTrackPath, paint);
        matrixStack.pop();
        canvas.restore();

        // Available range track
        RectF availableRangeTrackRect = CacheForCircularSlider.availableRangeTrackRect;
        availableRangeTrackRect.set(this.trackOffsetX, this.trackOffsetY,
                this.trackOffsetX + trackDiameter, this.trackOffsetY + trackDiameter);
        Path availableRangeTrackPath = CacheForCircularSlider.availableRangeTrackPath;
        availableRangeTrackPath.reset();
        availableRangeTrackPath.addArc(availableRangeTrackRect, -this.startAngle,
                getSweepAngle(this.startAngle, this.rangeEndAngle));

        int availableRangeColor = isEnabled() ? this.availableRangeTrackColor : this.availableRangeTrackColorDisabled;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(this.trackThicknessPx);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeMiter(10);
        canvas.save();
        matrixStack.push(new Matrix(matrixStack.peek()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(availableRangeColor);
        canvas.drawPath(availableRangeTrackPath, paint);
        matrixStack.pop();
        canvas.restore();

        // Minimum track
        RectF minimumTrackRect = CacheForCircularSlider.minimumTrackRect;
        minimumTrackRect.set(this.trackOffsetX, this.trackOffsetY,
                this.trackOffsetX + trackDiameter, this.trackOffsetY + trackDiameter);
        Path minimumTrackPath = CacheForCircularSlider.minimumTrackPath;
        minimumTrackPath.reset();
        // Filled from the start to the thumb; a position beyond startAngle makes getSweepAngle add
        // a full turn.
        minimumTrackPath.addArc(minimumTrackRect, -this.startAngle,
                getSweepAngle(this.startAngle, this.currentPosition));

        int minimumColor = isEnabled() ? this.minimumTrackColor : this.minimumTrackColorDisabled;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(this.trackThicknessPx);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeMiter(10);
        canvas.save();
        matrixStack.push(new Matrix(matrixStack.peek()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(minimumColor);
        canvas.drawPath(minimumTrackPath, paint);
        matrixStack.pop();
        canvas.restore();

        // Ticks
        float availableNumberOfSteps = getAvailableNumberOfSteps();
        float stepAngle = getStepAngle();
        // Ticks sit inside the inner edge of the track by tickMargin.
        double tickDistance = this.trackRadius - this.trackThicknessPx / 2.0 - this.tickMargin;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        int reachedTickColor = isEnabled() ? this.minimumTrackColor : this.minimumTrackColorDisabled;
        int unreachedTickColor = isEnabled() ? this.availableRangeTrackColor : this.availableRangeTrackColorDisabled;
        // The comparison is against a float, so 8.5 steps draws 9 ticks, one at each whole step
        // from 0 to 8.
        for (int step = 0; step <= availableNumberOfSteps; step++) {
            double tickAngle = this.startAngle - step * stepAngle;
            double tickRadians = Math.toRadians(tickAngle);
            float tickX = (float) (this.trackCentre.x + Math.cos(tickRadians) * tickDistance);
            float tickY = (float) (this.trackCentre.y - Math.sin(tickRadians) * tickDistance);

            RectF tickRect = new RectF();
            tickRect.set(tickX - this.tickRadius, tickY - this.tickRadius,
                    tickX + this.tickRadius, tickY + this.tickRadius);
            Path tickPath = new Path();
            tickPath.reset();
            tickPath.addOval(tickRect, Path.Direction.CW);

            // Angles fall as the value rises, so ticks at or above the thumb angle count as
            // reached.
            paint.setColor(tickAngle >= this.currentPosition ? reachedTickColor : unreachedTickColor);
            canvas.drawPath(tickPath, paint);
        }

        // Thumb
        float thumbDiameter = this.thumbRadiusPx * 2;
        RectF thumbRect = CacheForCircularSlider.thumbRect;
        thumbRect.set(thumbLeft, thumbTop, thumbLeft + thumbDiameter, thumbTop + thumbDiameter);
        Path thumbPath = CacheForCircularSlider.thumbPath;
        thumbPath.reset();
        thumbPath.addOval(thumbRect, Path.Direction.CW);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Thumb shadow: offset and blur always come from the enabled shadow, only the color changes
        canvas.saveLayerAlpha(null, 255);
        matrixStack.push(new Matrix(matrixStack.peek()));
        Matrix inverted = new Matrix();
        // Undoing the current matrix before translating applies the shadow offset in untransformed
        // units; redoing it afterwards keeps the path in place.
        matrixStack.peek().invert(inverted);
        canvas.concat(inverted);
        canvas.translate(this.thumbShadow.dx, this.thumbShadow.dy);
        canvas.concat(matrixStack.peek());
        Paint shadowPaint = CacheForCircularSlider.shadowPaint;
        shadowPaint.set(paint);
        this.thumbShadow.setBlurOfPaint(shadowPaint);
        canvas.drawPath(thumbPath, shadowPaint);
        // Inside this SRC_IN layer, drawColor keeps only pixels already covered by the blurred
        // thumb, which colours the shadow.
        shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        canvas.saveLayer(null, shadowPaint);
        matrixStack.push(new Matrix(matrixStack.peek()));
        canvas.drawColor((isEnabled() ? this.thumbShadow : this.thumbShadowDisabled).color);
        matrixStack.pop();
        // The two restores close the color layer first and then the shadow layer; their order must
        // follow the saves.
        canvas.restore();
        matrixStack.pop();
        canvas.restore();

        // Drawn after the shadow layers close, so the thumb sits on top without the offset.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? this.thumbColor : this.thumbColorDisabled);
        canvas.drawPath(thumbPath, paint);

        // Thumb arrow, drawn pointing outwards in a frame rotated around the track centre
        float arrowHalfWidth = this.thumbArrowSize.getWidth() / 2;
        float arrowBase = this.thumbArrowSize.getHeight() + arrowTipDistance;
        canvas.save();
        matrixStack.push(new Matrix(matrixStack.peek()));
        // Translating before rotating makes the rotation pivot on the track centre. The matrix
        // stack is updated in the same order.
        canvas.translate(this.trackCentre.x, this.trackCentre.y);
        matrixStack.peek().postTranslate(this.trackCentre.x, this.trackCentre.y);
        float rotation = -arrowRotation;
        canvas.rotate(rotation);
        matrixStack.peek().postRotate(rotation);

        CacheForCircularSlider.thumbArrowRect.set(arrowLeft, arrowTipDistance,
                arrowLeft + 2 * arrowHalfWidth, arrowBase);
        Path thumbArrowPath = CacheForCircularSlider.thumbArrowPath;
        thumbArrowPath.reset();
        // This forms a triangle with its tip on the inner edge of the track and its base
        // thumbArrowSize's height further out along the thumb radius.
        thumbArrowPath.moveTo(0, arrowTipDistance);
        thumbArrowPath.lineTo(arrowHalfWidth, arrowBase);
        thumbArrowPath.lineTo(-arrowHalfWidth, arrowBase);
        thumbArrowPath.lineTo(0, arrowTipDistance);
        thumbArrowPath.close();

        int arrowColor = isEnabled() ? this.minimumTrackColor : this.maximumTrackColorDisabled;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(arrowColor);
        canvas.drawPath(thumbArrowPath, paint);
        matrixStack.pop();
        canvas.restore();
    }

    // ------------------------------------------------------------------------------------------------------------
    // HELPER METHODS
    // ------------------------------------------------------------------------------------------------------------

    /**
     * @param value The value for which to find the associated angle
     * @return      The angle associated to the given value
     */
    private float getAngleForValue(float value) {
        // Example with startAngle 205 and a step angle of 23: the minimum maps to 205, and a value
        // 10 above the minimum maps to -25.
        float delta = this.startAngle - (value - this.minimumValue) / this.stepValue * this.getStepAngle();
        return delta;
    }

    private float getSweepAngle(float startAngle, float endAngle) {
        // The sweep goes from startAngle down to endAngle; when endAngle lies beyond startAngle,
        // whole turns are added so the sweep stays positive.
        float endAngleBigEnough = (-endAngle < -startAngle) ? (float)Math.ceil((endAngle - startAngle) / 360) * 360 : 0;
        // Example with start 205: end -25 gives 230, and end 210 gives -5 + 360 = 355.
        return startAngle - endAngle + endAngleBigEnough;
    }

    // ------------------------------------------------------------------------------------------------------------
    // INNER CLASSES
    // ------------------------------------------------------------------------------------------------------------

    private static class CacheForCircularSlider {
        /**
         * Fixed 300 x 250 design frame used as the source for AspectFill scaling.
         */
        private static RectF originalFrame = new RectF(0, 0, ORIGINAL_WIDTH, ORIGINAL_HEIGHT);
        private static RectF resizedFrame = new RectF();

        /**
         * Static and shared by all sliders, so drawing relies on every section resetting it first.
         */
        private static Paint paint = new Paint();

        private static Paint shadowPaint = new Paint();

        private static RectF maximumTrackRect = new RectF();
        private static Path maximumTrackPath = new Path();

        private static RectF availableRangeTrackRect = new RectF();
        private static Path availableRangeTrackPath = new Path();

        private static RectF minimumTrackRect = new RectF();
        private static Path minimumTrackPath = new Path();

        private static RectF tickRect = new RectF();
        private static Path tickPath = new Path();

        private static RectF thumbRect = new RectF();
        private static Path thumbPath = new Path();

        private static RectF thumbArrowRect = new RectF();
        private static Path thumbArrowPath = new Path();
    }

    private static class GlobalCache {
        /**
         * One shared SRC_IN mode that confines the shadow color to pixels already drawn.
         */
        static PorterDuffXfermode blendModeSourceIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }
}
