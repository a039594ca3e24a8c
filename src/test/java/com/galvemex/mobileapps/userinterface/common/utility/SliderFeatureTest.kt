package com.galvemex.mobileapps.userinterface.common.utility

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

// An advanced-control slider shows the dragged value while dragging, writes previews and the
// final value through the hearing-device setter (the two writers run apart, so in either order), and falls back to the device's value after the drag
class SliderFeatureTest {
    @Test
    fun dragShowsTargetWritesItAndFallsBackToObserved() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        val observed = MutableStateFlow(1)
        val writes = CopyOnWriteArrayList<Pair<Int, Boolean>>()
        val slider = SliderFeature(scope, observed, 0, notDraggingDebounceTime = 50.milliseconds) { v, persistent -> writes += v to persistent }
        scope.launch { slider.displayValue.collect {} }
        withTimeout(5_000) {
            slider.displayValue.first { it == 1 }
            slider.setDragging(true)
            slider.setTargetValue(5, persistent = false)
            slider.displayValue.first { it == 5 }
            slider.setTargetValue(6, persistent = true)
            slider.setDragging(false)
            while (writes.size < 2) delay(10)
            observed.value = 3
            slider.displayValue.first { it == 3 }
        }
        assertEquals(setOf(5 to false, 6 to true), writes.toSet())
        scope.cancel()
    }
}
