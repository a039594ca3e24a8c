package com.galvemex.mobileapps.userinterface.common.controls.slider

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import com.galvemex.mobileapps.application.ContinuousRange
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A tap on a continuous slider that does not move the thumb keeps its value and reports it unchanged
@RunWith(RobolectricTestRunner::class)
class SliderControlBaseTest {
    @Test
    fun tapWithoutDragKeepsFractionalValue() {
        val context = RuntimeEnvironment.getApplication()
        val slider = VerticalSliderControl(context, Robolectric.buildAttributeSet().build())
        FrameLayout(context).addView(slider)
        slider.setContinuousRange(ContinuousRange(2.5, 0.0, 10.0))
        slider.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        val reported = mutableListOf<Float>()
        slider.setValueChangedListener { reported += it }

        // A tap on the thumb of 2.5 on 0..10, which sits at y 208.5 of the 300 px frame.
        val time = SystemClock.uptimeMillis()
        slider.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, 208.5f, 0))
        slider.onTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 50f, 208.5f, 0))

        assertEquals(2.5f, slider.getCurrentValue(), 0f)
        assertEquals(listOf(2.5f), reported)
    }
}
