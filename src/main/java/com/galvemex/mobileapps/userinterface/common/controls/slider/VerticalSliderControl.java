package com.galvemex.mobileapps.userinterface.common.controls.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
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

import com.galvemex.logan.userinterface.android.R;
import com.galvemex.mobileapps.userinterface.common.controls.drawingkit.DrawingKit;
import com.galvemex.mobileapps.userinterface.common.controls.slider.helpers.Geometry;

import java.util.Stack;

/**
 * UIControl which implements a single vertical slider.
 */
public class VerticalSliderControl extends SliderControlBase {

	/**
	 * Set from the layout attribute, default false; changing it through the setter redraws the
	 * view.
	 */
	protected boolean isMicAttenuationIconShown;

	public VerticalSliderControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSliderControl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public VerticalSliderControl(Context context) {
		super(context);
	}
	
	@Override
	protected void getControlAttributes(Context context, AttributeSet attrs) {
		super.getControlAttributes(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSlider, 0, 0);
		try {
			this.tickColor = typedArray.getColor(R.styleable.VerticalSlider_tickColor, Color.BLACK);
			// Fallbacks from getDimension are raw pixels, not dp, so 6, 1 and 8 are px on every
			// screen density.
			this.tickWidthPx = typedArray.getDimension(R.styleable.VerticalSlider_tickWidth, 6);
			this.tickHeightPx = typedArray.getDimension(R.styleable.VerticalSlider_tickHeight, 1);
			this.tickOffsetPx = typedArray.getDimension(R.styleable.VerticalSlider_tickOffset, 8);
			this.isMicAttenuationIconShown = typedArray.getBoolean(R.styleable.VerticalSlider_isMicAttenuationIconShown, false);
		} finally {
			// The recycle is in finally, so the TypedArray is released even when reading an
			// attribute throws.
			typedArray.recycle();
		}
	}
	
	/**
	 * defines the horizontal offset from the center of the rail.
	 */
	private float getOffsetFromCenterX() {
		// Always zero, so the rail, the ticks and the thumb are centred horizontally in the frame.
		return 0f;
	}
	
	/**
	 * determines which of the width or height is the relevant dimension to be used in rendevous/target calculations.
	 * as the height changes with the frame the dimension is not relevant, so the appropriate argument is returned.
	 * @param other
	 * 		the complementary dimension to the one queried
	 * @param relevant
	 * 		the relevant dimension
	 * @return
	 *		the relevant dimension
	 */
	@Override
	protected float getRelevantDimension(float other, float relevant) {
		// Always the relevant argument; the other dimension is ignored.
		return relevant;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure the ideal width by touch target and max thumb size
		int defaultWidth = getDefaultWidth();

		// fall back to the original frame height when the height is unspecified
		int defaultHeight = (int) DrawingKit.convertDPtoPX(this.getContext(), (int) originalFrameDP.height());
		
		int contentWidth;
		int contentHeight;

		int widthMode 	= MeasureSpec.getMode(widthMeasureSpec);
		int heightMode 	= MeasureSpec.getMode(heightMeasureSpec);
		int widthSize 	= MeasureSpec.getSize(widthMeasureSpec);
		int heightSize 	= MeasureSpec.getSize(heightMeasureSpec);
		
		// Height takes the full offered size for AT_MOST as well as EXACTLY. Only width shrinks to
		// its default.
		if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
			contentHeight = heightSize;
		} else {
			contentHeight = defaultHeight;
		}
		
		if (widthMode == MeasureSpec.AT_MOST) {
			contentWidth = Math.min(defaultWidth, widthSize);
		} else if (widthMode == MeasureSpec.EXACTLY) {
			contentWidth = widthSize;
		} else {
			contentWidth = defaultWidth;
		}

		setMeasuredDimension(contentWidth, contentHeight);
		setCurrentFrame(new RectF(0, 0, contentWidth, contentHeight));
		// The thumb position depends on frame height, so it must be recomputed after the frame
		// changes.
		this.currentPosition = this.getPositionForCurrentValue();
	}

	public void setIsMicAttenuationIconShown(boolean isMicAttenuationIconShown) {
		this.isMicAttenuationIconShown = isMicAttenuationIconShown;
		this.invalidate();
	}
	
	public boolean getIsMicAttenuationIconShown() {
		return this.isMicAttenuationIconShown;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rect = getCurrentFrame();
		drawSlider(canvas, rect);
	}

	@Override
	protected float getDeltaPosition(RectF frame) {
		// Positive when the value's y lies below the drawn position. Zero when they match.
		return getPositionForCurrentValue() - this.currentPosition;
	}

	@Override
	protected boolean isInTargetZone(float x, float y) {
		// The touch zone is a square of side 2*targetRadiusPx around the thumb centre, which sits
		// at the frame's horizontal centre.
		if (Math.abs(x - (this.getCurrentFrame().width()/2)) <= this.targetRadiusPx) {
			if (Math.abs(y - this.currentPosition) <= this.targetRadiusPx) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected float getPositionForCurrentValue() {
		return getPositionForValue(this.currentValue);
	}
	
	@Override
	protected float getSlidingRange(RectF frame) {
		// A margin is taken off both ends. For example, a 300 px frame with a 20 px margin gives
		// 260 px of travel.
		return frame.height() - this.getSlidingMargin()*2;
	}

	/**
	 * gets the y coordinate for a particular value
	 * @param value
	 * 		the value
	 * @return
	 * 		y coordinate
	 */

	private float getPositionForValue(float value) {
		RectF frame = this.getCurrentFrame();
		float slidingRange = getSlidingRange(frame);
        float originY = Geometry.getTopY(frame, slidingRange);
		// The maximum value maps to originY and the minimum to originY + slidingRange. For
		// example, min 0, max 10, range 200 and origin 50 put value 10 at y 50 and value 0 at y
		// 250. The value range must not be zero.
		return originY + ((this.getMaximumValue() - value)*slidingRange)/this.getValueRange();
	}
	
	/**
	 * get the default width, based on thumb rail and tick parameters
	 */
	private int getDefaultWidth() {
		// Width is the largest of the touch diameter, the padded thumb diameter and the half-track
		// plus tick extent. For example, targetRadius 22, thumb 12, padding 4, track 4, offset 8
		// and tick 6 give max(44, 32, 16) = 44.
		float sideWidth = Math.max(targetRadiusPx*2, Math.max((this.thumbRadiusPx + this.paddingPx)*2, this.trackThicknessPx/2 + this.tickOffsetPx + this.tickWidthPx));
		return (int) sideWidth;
	}
	
	/**
	 * gets the total slider length, which may be less than the height, as 
	 * it does not include padding
	 */
	private float getSliderLength() {
		RectF frame = this.getCurrentFrame();
		return frame.height() - (2*this.paddingPx);
	}
	
	/**
	 * gets the top left point of the slider rail
	 * @param sliderLength
	 */
	private PointF getRailTopLeft(float sliderLength) {
		RectF frame = this.getCurrentFrame();
		return Geometry.getTopLeftPoint(frame, this.trackThicknessPx, sliderLength, getOffsetFromCenterX());
	}
	
	/**
	 * calculates the thumb rect and sets it on the view
	 * this should be done in conjunction with the visual change 
	 * for consistency.
	 */
	@Override
	protected void calculateThumbRect() {
		// A position of exactly 0 counts as not yet set and is recomputed from the value, even if
		// 0 were a real position.
		if(this.currentPosition == 0f) {
			this.currentPosition = getPositionForCurrentValue();
		}
		float sliderLength = getSliderLength();
		float top = this.currentPosition;
		PointF topLeft = getRailTopLeft(sliderLength);
		// The thumb is centred on the rail's centre line and on currentPosition.
		PointF origin = new PointF(topLeft.x + (this.trackThicknessPx/2) - this.thumbRadiusPx, top - this.thumbRadiusPx);
		this.thumbRect = Geometry.RectF(origin, this.thumbRadiusPx*2, this.thumbRadiusPx*2);
	}
	
	/**
	 * draws the slider slide
	 */
	private void drawSlider(Canvas canvas, RectF frame) {
		
		Stack<Matrix> matrixStack = new Stack<Matrix>();
		matrixStack.push(new Matrix());

		if(this.currentPosition == 0f) {
			this.currentPosition = getPositionForCurrentValue();
		}

		float sliderLength = getSliderLength();	
		float top = this.currentPosition;
		// bottom + top works out to frame height minus paddingPx, so the filled part runs from the
		// thumb down to the lower padding edge.
		float bottom = frame.height() - this.paddingPx - this.currentPosition;
		float offsetFromCenter = getOffsetFromCenterX();
		PointF topLeft = getRailTopLeft(sliderLength);

		// Draw order sets the stacking: rail and fill first, ticks next, thumb last so it covers
		// them.
		this.drawSlide(canvas, sliderLength, top, bottom, topLeft);

		this.drawTicks(canvas, frame);
		// thumbRect must be refreshed before drawThumb, which builds its path from it.
		this.calculateThumbRect();
		this.drawThumb(canvas, matrixStack);
	}
	
	/**
	 * draws the slide and track paths
	 * @param canvas
	 * @param sliderLength	the total length of the slider, without padding space
	 * @param top			the top position of the track
	 * @param bottom		the bottom position of the track
	 * @param topLeft		the top left point of the slide rail
	 */
	private void drawSlide(Canvas canvas, float sliderLength, float top, float bottom, PointF topLeft) {

		RectF railRect = Geometry.RectF(topLeft, this.trackThicknessPx, sliderLength);
		Path railPath = new Path();
		railPath.addRoundRect(railRect, this.trackThicknessPx/2, this.trackThicknessPx/2, Path.Direction.CW);

		// The whole rail is drawn in the maximum colour first. The minimum-colour fill is then
		// painted over its lower part.
		this.slidePaint.setColor(this.isEnabled() ? this.maximumTrackColor : this.maximumTrackColorDisabled);
		canvas.drawPath(railPath, this.slidePaint);

		RectF colorDiscRect = new RectF(topLeft.x, top, topLeft.x + this.trackThicknessPx, bottom + top);
		Path colorDiscPath = new Path();
		colorDiscPath.addRoundRect(colorDiscRect, this.trackThicknessPx/2, this.trackThicknessPx/2, Path.Direction.CW);

		this.slidePaint.setColor(this.isEnabled() ? this.minimumTrackColor : this.minimumTrackColorDisabled);
		canvas.drawPath(colorDiscPath, this.slidePaint);
	}
	
	private void drawThumb(Canvas canvas, Stack<Matrix> matrixStack) {
		Path thumbPath = new Path();
		thumbPath.addOval(this.thumbRect, Path.Direction.CW);
		
		// fill
		this.thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.thumbFillPaint.setStyle(Paint.Style.FILL);
		this.thumbFillPaint.setColor(this.thumbColor);
		if(!this.isEnabled()) {
			this.thumbFillPaint.setColor(this.thumbColorDisabled);
		}
		// Shadow work happens in its own layer, so the SRC_IN compositing below only affects
		// pixels drawn inside it.
		canvas.saveLayerAlpha(null, 255);
		
		matrixStack.push(new Matrix(matrixStack.peek()));
		// The shadow is skipped in the layout editor preview, which shows only the plain fill.
		if(!this.isInEditMode()) {
			// invert the current transformation in order to apply shadow automatically to oval path
			Matrix invertedMatrix = new Matrix();
			matrixStack.peek().invert(invertedMatrix);
			canvas.concat(invertedMatrix);

			// apply current transformation and shadow parameters
			canvas.translate(this.thumbShadow.dx, this.thumbShadow.dy);
			canvas.concat(matrixStack.peek());

			Paint shadowPaint = new Paint(this.thumbFillPaint);
			if(this.thumbShadow.radius > 0f) {
				shadowPaint.setMaskFilter(new BlurMaskFilter(this.thumbShadow.radius, BlurMaskFilter.Blur.NORMAL));
			}
			canvas.drawPath(thumbPath, shadowPaint);

			// now apply shadow color to shadow
			shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.saveLayer(null, shadowPaint);

			// apply unchanged matrix for color fill
			matrixStack.push(new Matrix(matrixStack.peek()));
			canvas.drawColor((this.isEnabled() ? this.thumbShadow.color : this.thumbShadowDisabled.color));
			// pop color matrix
			matrixStack.pop();

			canvas.restore();
		}
		// pop shadow matrix
		matrixStack.pop();

		// The fill is drawn after the layers are restored, so it sits unshifted on top of its
		// shadow.
		canvas.restore();
		canvas.drawPath(thumbPath, thumbFillPaint);

		drawThumbIcon(canvas);
	}
	
	/**
	 * draws the ticks which frame the slide control
	 * @param canvas
	 * @param frame
	 */
	private void drawTicks(Canvas canvas, RectF frame) {
		float height = Geometry.getTopY(frame, this.tickHeightPx);

		// if 0 is within [min, max] then draw tick at 0
		if(this.getMaximumValue() >= 0f && this.getMinimumValue() <= 0f) {
			height = this.getPositionForValue(0f);
		}
		
		float leftCenter = frame.centerX() + this.getOffsetFromCenterX(); 
		// Ticks sit symmetrically around the centre. For example, centre 50, track 4, offset 8 and
		// width 6 give a left tick at 32..38 and a right tick at 62..68.
		float left = leftCenter - this.trackThicknessPx - this.tickOffsetPx - this.tickWidthPx;
		drawTick(canvas, new PointF(left, height));

		float rightCenter = leftCenter + this.trackThicknessPx + this.tickOffsetPx;
		drawTick(canvas, new PointF(rightCenter, height));
	}
	
	/**
	 * draws a tick, a horizontal bar
	 * @param canvas
	 * @param point
	 * 		the top left point of the tick
	 */
	private void drawTick(Canvas canvas, PointF point) {
		RectF tickRect = Geometry.RectF(point, this.tickWidthPx, this.tickHeightPx);
		Path tickPath = new Path();
		tickPath.addRect(tickRect, Path.Direction.CW);

		this.slidePaint.setColor(this.isEnabled() ? this.maximumTrackColor : this.maximumTrackColorDisabled);
		this.slidePaint.setColor(this.tickColor);
		canvas.drawPath(tickPath, this.slidePaint);
	}

    /**
     * Size in dp; its height is used only when the measure spec leaves height unspecified.
     */
    private static final RectF originalFrameDP = new RectF(0, 0, 130, 300);
}
