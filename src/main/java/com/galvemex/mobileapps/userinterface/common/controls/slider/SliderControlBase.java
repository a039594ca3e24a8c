/*
 * Base view for a slider that turns touch drags into a value between minimumValue and
 * maximumValue. Geometry comes from protected hooks such as getRelevantDimension,
 * getDeltaPosition, getSlidingRange, getPositionForCurrentValue and isInTargetZone, which return
 * zero or false here and are meant for subclasses to override. On ACTION_DOWN the thumb is pressed
 * and a long-press timer starts. ACTION_MOVE shifts currentPosition and derives a value. Discrete
 * ranges commit snapped values during moves, while continuous ranges commit only on ACTION_UP. A
 * long press consumes moves for a short period, and external setCurrentValue calls are ignored
 * while the thumb is held.
 */
package com.galvemex.mobileapps.userinterface.common.controls.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galvemex.logan.userinterface.android.R;
import com.galvemex.mobileapps.application.ContinuousRange;
import com.galvemex.mobileapps.application.DiscreteRange;
import com.galvemex.mobileapps.userinterface.common.controls.drawingkit.DrawingKit;
import com.galvemex.mobileapps.userinterface.common.controls.drawingkit.PaintCodeShadow;
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnControlMinValueSelectedListener;
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnControlValueChangedListener;
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnDiscreteRangeChangedListener;
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnLongPressListener;
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnThumbTouchListener;
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.UserActionListener;
import com.galvemex.mobilesdk.common.Range;

import java.util.concurrent.atomic.AtomicBoolean;

public class SliderControlBase extends View {
    protected static final float ICON_SCALE_FACTOR = 0.85f;

    /**
     * The touch target radius is the larger of this size, converted to pixels, and thumbRadiusPx.
     */
    private static final float MINIMUM_TARGET_RADIUS_DP = 48;
    /**
     * Added to thumbRadiusPx in getSlidingMargin so the thumb stops short of the view edges.
     */
    private static final float PADDING_DP = 9.0f;

    private final String TAG = getClass().getSimpleName();

    protected float minimumValue;
    protected float maximumValue;
    /**
     * For continuous ranges this keeps its pre-drag value until release, and getNewSliderValue
     * adds the position delta to it.
     */
    protected float currentValue;
    protected float stepValue;
    protected float targetRadiusPx;
    protected float thumbRadiusPx;
    protected float tickOffsetPx;
    protected float tickWidthPx;
    protected float tickHeightPx;
    protected float trackThicknessPx;
    protected float trackCornerRadiusPx;
    protected float paddingPx;
    /**
     * Thumb coordinate in pixels along the sliding axis, as measured by getRelevantDimension;
     * isPositionOutOfBounds treats values from the sliding margin to margin plus sliding range as
     * valid.
     */
    protected float currentPosition;
    /**
     * Distance from the touch point to the thumb at press time, subtracted on moves so the thumb
     * keeps its grip instead of jumping under the finger; it is 0 after a tap-to-set press.
     */
    protected float touchOffset;
    protected int bitmapSize;
    protected float thumbImagePadding;

    /**
     * Stays null until a range setter runs; while null, internalSetCurrentValueOnMotionAction
     * leaves currentValue alone and onActionUp commits nothing.
     */
    private RangeType rangeType;
    protected Paint slidePaint;

    /**
     * These defaults are overwritten by getControlAttributes in the attribute constructors, which
     * use BLACK or WHITE as fallbacks; tickColor is not read from attributes.
     */
    protected int maximumTrackColor = DrawingKit.controlGray;
    protected int minimumTrackColor = DrawingKit.pHGraphite;
    protected int tickColor = DrawingKit.controlGray;
    protected int thumbColor = DrawingKit.white;
    protected int maximumTrackColorDisabled = DrawingKit.controlGray35;
    protected int minimumTrackColorDisabled = DrawingKit.phonakGreen35;
    protected int tickColorDisabled = DrawingKit.controlGray35;
    protected int thumbColorDisabled = DrawingKit.disabledWhite;
    protected PaintCodeShadow thumbShadow;
    protected PaintCodeShadow thumbShadowDisabled;
    protected Paint thumbFillPaint;
    /**
     * Set by pressThumb and cleared by releaseThumb; while it is true, setCurrentValue ignores
     * outside updates so they cannot fight an active drag.
     */
    protected boolean isThumbPressed = false;
    protected boolean allowTapToSetValue = false;
    /**
     * Filled in by subclasses in calculateThumbRect; drawThumbIcon and getThumbStartPosition read
     * it.
     */
    protected RectF thumbRect;
    /**
     * Created lazily from the view size by getCurrentFrame and replaced by setCurrentFrame.
     */
    private RectF currentFrame;
    protected Bitmap normalImage;
    protected Bitmap disabledImage;
    protected Bitmap pressedImage;

    private OnControlValueChangedListener valueChangedListener;
    private OnControlMinValueSelectedListener minValueSelectedListener;
    private OnThumbTouchListener onThumbTouchListener;
    private OnDiscreteRangeChangedListener discreteRangeChangedListener;
    private OnLongPressListener onLongPressListener;
    private UserActionListener userActionListener;

    /**
     * Unlike the attribute constructors, this one skips initializeSlider, so the paints, shadows,
     * paddingPx and targetRadiusPx keep their field defaults.
     */
    public SliderControlBase(Context context) {
        super(context);
    }

    public SliderControlBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeSlider(context, attrs);
    }

    public SliderControlBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeSlider(context, attrs);
    }

    public void setValueChangedListener(OnControlValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    public void setOnThumbTouchListener(OnThumbTouchListener onThumbTouchListener) {
        this.onThumbTouchListener = onThumbTouchListener;
    }

    public void setMinValueSelectedListener(OnControlMinValueSelectedListener minValueSelectedListener) {
        this.minValueSelectedListener = minValueSelectedListener;
    }

    public void setDiscreteRangeChangedListener(OnDiscreteRangeChangedListener discreteRangeChangedListener) {
        this.discreteRangeChangedListener = discreteRangeChangedListener;
    }

    public void setUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    public void setLongPressListener(OnLongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
    }

    /**
     * Rejects a value that equals the current one or lies outside the range, and skips it while
     * the thumb is pressed; for example, with range 0–10 and current 5, both 5 and 12 are ignored.
     * An accepted value recomputes the thumb position and redraws.
     */
    public void setCurrentValue(float value) {
        if (isValueInvalid(value)) return;

        if (!isThumbPressed) {
            currentValue = value;
            handleExternalUpdates();
        }
    }

    public float getMinimumValue() {
        return minimumValue;
    }

    public float getMaximumValue() {
        return maximumValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public boolean getIsThumbPressed() {
        return isThumbPressed;
    }

    /**
     * Returns 0 until a subclass has computed thumbRect.
     */
    public float getThumbStartPosition() {
        return thumbRect != null ? thumbRect.top : 0f;
    }

    /**
     * The range is applied before the value because setCurrentValue checks the new bounds; with an
     * old range of 0–10 and a new one of 0–20 with current 15, setting the value first would
     * reject 15.
     */
    public void setContinuousRange(ContinuousRange range) {
        if (range == null) {
            return;
        }

        rangeType = RangeType.CONTINUOUS;

        // Converting Double value to Float
        float min = Double.valueOf(range.getMinimum()).floatValue();
        float max = Double.valueOf(range.getMaximum()).floatValue();

        internalSetRange(min, max);
        setCurrentValue(Double.valueOf(range.getCurrent()).floatValue());
    }

    /**
     * The listener is notified only after both the bounds and the current value are in place.
     */
    public void setDiscreteRange(DiscreteRange range) {
        if (range == null) {
            return;
        }

        rangeType = RangeType.DISCRETE;
        internalSetRange(range.getMinimum(), range.getMaximum());
        setCurrentValue(range.getCurrent());

        if (discreteRangeChangedListener != null) {
            discreteRangeChangedListener.onDiscreteRangeChanged();
        }
    }

    /**
     * This overload sets only the bounds, so currentValue stays as it was, even if it now lies
     * outside the new range.
     */
    public void setDiscreteRange(Range<Double> range) {
        if (range == null) {
            return;
        }

        rangeType = RangeType.DISCRETE;
        internalSetRange(range.getMin().floatValue(), range.getMax().floatValue());

        if (discreteRangeChangedListener != null) {
            discreteRangeChangedListener.onDiscreteRangeChanged();
        }
    }

    /**
     * Bounds are compared as exact floats, and only a real change calls the updateRange hook,
     * redraws and relayouts; currentValue is not clamped here.
     */
    private void internalSetRange(float min, float max) {
        boolean updateStatus = false;

        if (this.minimumValue != min) {
            this.minimumValue = min;
            updateStatus = true;
        }

        if (this.maximumValue != max) {
            this.maximumValue = max;
            updateStatus = true;
        }

        //Updating the slider when something has changed
        if (updateStatus) {
            updateRange();
            invalidate();
            requestLayout();
        }
    }

    /**
     * No-op hook that subclasses override to react to new bounds.
     */
    protected void updateRange() {
    }

    protected void calculateThumbRect(){
    }

    protected void drawImage(Canvas canvas, RectF rect){
    }

    /**
     * Attributes are read before targetRadiusPx is computed because that value depends on
     * thumbRadiusPx from the layout.
     */
    protected void initializeSlider(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        getControlAttributes(context, attrs);
        // PADDING_DP is truncated to an int before conversion, so 9.0 becomes 9 dp.
        paddingPx = DrawingKit.convertDPtoPX(getContext(), (int) PADDING_DP);
        targetRadiusPx = Math.max(DrawingKit.convertDPtoPX(context, (int) MINIMUM_TARGET_RADIUS_DP), thumbRadiusPx);

        float shadowOffsetPx = DrawingKit.convertDPtoPX(context, 4);
        // An alpha of 89 out of 255 is about 35% black; the disabled shadow below uses 26, about
        // 10%.
        int thumbShadowColor = Color.argb(89, 0, 0, 0);
        thumbShadow = new PaintCodeShadow(thumbShadowColor, 0.0f, shadowOffsetPx, DrawingKit.convertDPtoPX(context, 8));

        int thumbShadowDisabledColor = Color.argb(26, 0, 0, 0);
        thumbShadowDisabled = new PaintCodeShadow(thumbShadowDisabledColor, 0.0f, shadowOffsetPx, DrawingKit.convertDPtoPX(context, 8));

        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbFillPaint.setStyle(Paint.Style.FILL);

        slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The TypedArray is recycled in finally, so it is released even if a read throws. Dimension
     * defaults such as 24.0f are raw pixels, not dp.
     */
    protected void getControlAttributes(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Slider, 0, 0);
        try {
            maximumTrackColor = t.getColor(R.styleable.Slider_maxTrackColor, Color.BLACK);
            minimumTrackColor = t.getColor(R.styleable.Slider_minTrackColor, Color.BLACK);
            thumbColor = t.getColor(R.styleable.Slider_thumbColor, Color.WHITE);
            maximumTrackColorDisabled = t.getColor(R.styleable.Slider_maxTrackColorDisabled, Color.BLACK);
            minimumTrackColorDisabled = t.getColor(R.styleable.Slider_minTrackColorDisabled, Color.BLACK);
            thumbColorDisabled = t.getColor(R.styleable.Slider_thumbColorDisabled, Color.WHITE);

            stepValue = t.getFloat(R.styleable.Slider_stepSize, 1.0f);
            thumbRadiusPx = t.getDimension(R.styleable.Slider_thumbRadius, 24.0f);
            // The int cast truncates the thickness, for example from 4.5 px to 4.
            trackThicknessPx = (int) t.getDimension(R.styleable.Slider_trackThickness, 4.0f);
            trackCornerRadiusPx = (int) t.getDimension(R.styleable.Slider_trackCornerRadius, 2.0f);
            allowTapToSetValue = t.getBoolean(R.styleable.Slider_allowTapToSetValue, false);

            boolean isBitmapEnabled = t.getBoolean(R.styleable.Slider_useBitmaps, false);
            // Bitmaps load only when useBitmaps is true; otherwise the images stay null and
            // drawThumbIcon falls back to the drawImage hook.
            if (isBitmapEnabled) {
                normalImage = DrawingKit.drawableToBitmap(t.getDrawable(R.styleable.Slider_thumbImageNormal));
                pressedImage = DrawingKit.drawableToBitmap(t.getDrawable(R.styleable.Slider_thumbImagePressed));
                disabledImage = DrawingKit.drawableToBitmap(t.getDrawable(R.styleable.Slider_thumbImageDisabled));

                thumbImagePadding = t.getDimension(R.styleable.Slider_thumbImagePadding, 0.0f);
            }
        } finally {
            t.recycle();
        }
    }

    /**
     * Set after a long press fires and cleared suppressMoveActionAfterLongPressDuration ms later;
     * while it is true, moves are consumed without moving the thumb.
     */
    private final AtomicBoolean suppressMoveAction = new AtomicBoolean(false);
    protected final int suppressMoveActionAfterLongPressDuration = 750;
    /**
     * Measured in pixels along the sliding axis, not in dp.
     */
    protected final int longPressRadiusInaccuracyThreshold = 10;
    private float initialTouchX; // touch down point x position
    private float initialTouchY; // touch down point y position

    /**
     * Created on the constructing thread, so its callbacks run on that thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Fires after the system long-press timeout unless finishLongTouchEvent cancels it first;
     * without a listener it does nothing, and moves are not suppressed.
     */
    private final Runnable longPressedRunnable = new Runnable() {
        @Override
        public void run() {
            if (onLongPressListener != null) {
                onLongPressListener.onLongPress();
                suppressMoveAction.set(true);

                handler.postDelayed(postLongPressRunnable, suppressMoveActionAfterLongPressDuration);
            }
        }
    };

    private final Runnable postLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            suppressMoveAction.set(false);
        }
    };

    /**
     * Stores the down point so later moves can measure their drift from it.
     */
    protected void startLongTouchEvent(MotionEvent event) {
        handler.postDelayed(longPressedRunnable, ViewConfiguration.getLongPressTimeout());
        initialTouchX = event.getX();
        initialTouchY = event.getY();
    }

    /**
     * Up and cancel always drop the pending long press. A move drops it only when the drift along
     * the axis exceeds the threshold; a down at 100 followed by a move to 108 keeps the timer,
     * while a move to 115 cancels it.
     */
    protected void finishLongTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(longPressedRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaFromLastLongPress = getMoveDeltaFromLastLongPress(event);
            if (deltaFromLastLongPress > longPressRadiusInaccuracyThreshold) {
                handler.removeCallbacks(longPressedRunnable);
            }
        }
    }

    /**
     * Compares the projections of both points through the getRelevantDimension hook, so in this
     * base class the delta is always 0.
     */
    private float getMoveDeltaFromLastLongPress(MotionEvent event) {
        return Math.abs(getRelevantDimension(event.getX(), event.getY()) - getRelevantDimension(initialTouchX, initialTouchY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false so touches fall through to other views; any action code
        // other than the four handled also returns false.
        if (!isEnabled()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event.getX(), event.getY());
                startLongTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                finishLongTouchEvent(event);
                // A suppressed move is still consumed, but the parent is not asked to stop
                // intercepting.
                if (suppressMoveAction.get()) return true;

                onActionMove(event.getX(), event.getY());
                // Keeps a scrolling parent from taking over the drag; the next case reverses this
                // on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The long-press timer is cancelled before onActionUp, so a pending long press
                // cannot fire after release.
                finishLongTouchEvent(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp(event.getX(), event.getY());
                return true;
            default:
                return false;
        }
    }

    protected float getDeltaPosition(RectF currentFrame) {
        return 0;
    }

    protected float getPositionForCurrentValue() {
        return 0;
    }

    protected float getSlidingRange(RectF currentFrame) { return 0;}

    protected boolean getIsCurrentPositionAtMinEndRange() { return false;
    }

    /**
     * If this is called before layout, the width and height are 0 and the empty rect is cached
     * until setCurrentFrame replaces it.
     */
    protected RectF getCurrentFrame() {
        if (currentFrame == null) {
            currentFrame = new RectF(0, 0, getWidth(), getHeight());
        }

        return currentFrame;
    }

    protected void setCurrentFrame(RectF currentFrame) {
        // Checked before the frame is replaced, so only a move from a missing or empty frame to a
        // new one derives the position from currentValue.
        boolean needsPosition = this.currentFrame == null || this.currentFrame.isEmpty();
        this.currentFrame = currentFrame;
        if (needsPosition) {
            currentPosition = getPositionForCurrentValue();
        }
    }

    protected float getRelevantDimension(float x, float y) { return 0;}

    /**
     * Example: a 24 px thumb with 27 px padding gives a margin of 51 px.
     */
    protected float getSlidingMargin() { return thumbRadiusPx + paddingPx; }

    protected float getValueRange() { return maximumValue - minimumValue; }

    protected boolean isInTargetZone(float x, float y) { return false;}

    protected boolean isPositionOutOfBounds(RectF currentFrame) {
        float sm = getSlidingMargin();
        // With a margin of 51 and a sliding range of 500, valid positions run from 51 to 551.
        return currentPosition < sm || currentPosition > sm + getSlidingRange(currentFrame);
    }

    private boolean isInRange(float value) {
        return value >= minimumValue && value <= maximumValue;
    }

    /**
     * Rounds to the nearest multiple of stepValue, clamps the result to the bounds, and truncates
     * it to an int. For value 7.4 and step 2: amount is 3, tick is 6 and nextTick is 8; 0.6 is
     * less than 1.4, so the result is 8. For -3.4 and step 1: tick is -3 and nextTick is -4, so
     * the result is -3.
     */
    private int getClosestTickIndex(float value) {
        float amount = (int) (value / stepValue);
        float tick = amount * stepValue;
        float nextTick = tick + ( (value < 0) ? -1 : 1 ) * stepValue;

        float ret = Math.abs(value - tick) < Math.abs(value - nextTick) ? tick : nextTick;
        return (int) Math.max(minimumValue, Math.min(ret, maximumValue));
    }

    /**
     * A press outside the target zone counts only when tap-to-set is allowed, with offset 0 so the
     * first move brings the thumb to the finger. Inside the zone, the offset preserves the
     * relative grip. A press never changes the value by itself.
     */
    private void onActionDown(float x, float y) {
        if (!isInTargetZone(x, y)) {
            if (allowTapToSetValue) {
                touchOffset = 0;
                pressThumb();
            }
        } else {
            if (!isThumbPressed) {
                touchOffset = getRelevantDimension(x, y) - currentPosition;
                pressThumb();
            }
        }
    }

    /**
     * Continuous ranges commit their value here, because discrete ranges already committed theirs
     * during the moves.
     */
    private void onActionUp(float x, float y) {
        if (rangeType == RangeType.CONTINUOUS) {
            updateSliderValueOnAction(MotionEvent.ACTION_UP);
        }

        if (isThumbPressed) releaseThumb();
    }

    private void onActionMove(float x, float y) {
        if (!isThumbPressed) return;

        // An offset of at least the thumb radius means the grip was far from the thumb centre, so
        // the thumb follows the finger directly.
        if (allowTapToSetValue && Math.abs(touchOffset) >= thumbRadiusPx) {
            currentPosition = getRelevantDimension(x, y);
        } else {
            currentPosition = getRelevantDimension(x, y) - touchOffset;
        }

        // The value is updated before calculateThumbRect so that the rect reflects any clamping
        // done in updateListenersAndInvalidateFor.
        updateSliderValueOnAction(MotionEvent.ACTION_MOVE);
        calculateThumbRect();

        if (userActionListener != null) {
            userActionListener.onUserAction(MotionEvent.ACTION_MOVE);
        }
    }

    /**
     * Scales the subclass's pixel delta by the ratio of value range to sliding range; with a range
     * of 0–10, 500 px of travel and a 100 px delta, the value rises by 2. This relies on
     * getSlidingRange returning a non-zero value. Discrete ranges then snap to a step.
     */
    private float getNewSliderValue() {
        float valueDelta = getValueRange() * getDeltaPosition(currentFrame) / getSlidingRange(currentFrame);
        float sliderValue = currentValue + valueDelta;
        if (rangeType == RangeType.DISCRETE) {
            sliderValue = getClosestTickIndex(sliderValue);
        }
        return sliderValue;
    }

    private void updateSliderValueOnAction(int motionEvent) {
        float sliderValue = getNewSliderValue();
        internalSetCurrentValueOnMotionAction(sliderValue, motionEvent);
        updateListenersAndInvalidateFor(sliderValue);
    }

    /**
     * A value equal to the current one or outside the range counts as invalid. Discrete ranges
     * drop it. Continuous ranges keep an unchanged value and snap one outside the range to the
     * nearest step inside the range instead.
     */
    private void internalSetCurrentValueOnMotionAction(float value, int motionEvent) {
        if (isValueInvalid(value)) {
            if (rangeType != RangeType.CONTINUOUS) {
                return;
            }
            if (!isInRange(value)) value = getClosestTickIndex(value);
        }

        // ACTION_MOVE commits only discrete values and ACTION_UP only continuous ones, so a
        // continuous drag notifies the listener once, on release.
        switch (motionEvent) {
            case MotionEvent.ACTION_MOVE:
                if (rangeType == RangeType.DISCRETE) {
                    currentValue = value;
                    notifyValueChangedListener();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (rangeType == RangeType.CONTINUOUS) {
                    currentValue = value;
                    notifyValueChangedListener();
                }
                break;
        }
    }

    /**
     * Equality is exact float comparison against currentValue.
     */
    private boolean isValueInvalid(float value) {
        return (value == currentValue || !isInRange(value));
    }

    /**
     * Recomputes the thumb position from the new value, then redraws and relayouts.
     */
    private void handleExternalUpdates() {
        currentPosition = getPositionForCurrentValue();
        invalidate();
        requestLayout();
    }

    private void notifyValueChangedListener() {
        if (valueChangedListener != null) {
            valueChangedListener.onValueChanged(currentValue);
        }
    }

    /**
     * The min listener receives selected or unselected on every move and release, not only when
     * the state changes. At or beyond an end, a thumb outside the valid band snaps back to the
     * nearest in-range step, and its position is recomputed.
     */
    private void updateListenersAndInvalidateFor(float sliderValue) {
        if (minValueSelectedListener != null) {
            if (getIsCurrentPositionAtMinEndRange()) {
                minValueSelectedListener.onMinValueSelected();
            } else {
                minValueSelectedListener.onMinValueUnselected();
            }
        }

        if (sliderValue >= maximumValue || sliderValue <= minimumValue) {
            if (isPositionOutOfBounds(currentFrame)) {
                currentValue = getClosestTickIndex(sliderValue);
                currentPosition = getPositionForCurrentValue();
            }
        }

        invalidate();
    }

    /**
     * The user-action listener hears ACTION_DOWN before the thumb-touch listener is told true.
     */
    private void pressThumb() {
        isThumbPressed = true;

        if (userActionListener != null) {
            userActionListener.onUserAction(MotionEvent.ACTION_DOWN);
        }

        if (onThumbTouchListener != null) {
            onThumbTouchListener.onThumbTouch(isThumbPressed);
        }

        invalidate();
    }

    /**
     * Mirrors pressThumb: ACTION_UP goes out first, then the thumb-touch callback with false.
     */
    private void releaseThumb() {
        isThumbPressed = false;

        if (userActionListener != null) {
            userActionListener.onUserAction(MotionEvent.ACTION_UP);
        }

        if (onThumbTouchListener != null) {
            onThumbTouchListener.onThumbTouch(isThumbPressed);
        }

        invalidate();
    }

    /**
     * Chooses the disabled, pressed or normal bitmap. Padding shrinks the rect on every side, so
     * thumbRect 0,0,48,48 with padding 6 draws into 6,6,42,42. A missing bitmap falls back to the
     * drawImage hook.
     */
    protected void drawThumbIcon(Canvas canvas) {
        Bitmap thumbNormalImage;
        if (!isEnabled()) {
            thumbNormalImage = disabledImage;
        } else {
            thumbNormalImage = isThumbPressed ? pressedImage : normalImage;
        }
        if (thumbNormalImage != null) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            RectF rect = thumbRect;
            if (0 != thumbImagePadding) {
                rect = new RectF();
                rect.set(thumbRect.left + thumbImagePadding, thumbRect.top + thumbImagePadding, thumbRect.right - thumbImagePadding, thumbRect.bottom - thumbImagePadding);
            }
            canvas.drawBitmap(thumbNormalImage, null, rect, paint);
        } else {
            drawImage(canvas, thumbRect);
        }
    }

    /**
     * Chosen by the range setters; decides whether values snap to steps and whether they commit on
     * move or on release.
     */
    private enum RangeType {
        DISCRETE,
        CONTINUOUS
    }
}
